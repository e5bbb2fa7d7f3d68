/*
 * Builds one ChatMessage from the cursor's current row by reading each column by name and passing
 * it to the matching setter. Callers such as DbOperator.queryOne and queryList move the cursor to
 * a row first, then call mapRow once for that row.
 */
package com.dalnebex.android.chat;

import android.database.Cursor;

class ChatMessageCursorMapper implements CursorMapper<ChatMessage> {
    
    final ChatDao owner;

    ChatMessageCursorMapper(ChatDao owner) {
        this.owner = owner;
    }
    
    @Override
    public ChatMessage mapRow(final Cursor cursor, final int index) {
        return readMessage(cursor, index);
    }
    

    /**
     * Reads the row the cursor is already on and never moves it; index is not used. The _id column
     * fills msgId, while the msgid column fills sortOrder.
     */
    public ChatMessage readMessage(final Cursor cursor, final int index) {
        ChatMessage msg = new ChatMessage();
        msg.setMsgId(cursor.getString(cursor.getColumnIndex("_id")));
        msg.setType(cursor.getInt(cursor.getColumnIndex("type")));
        msg.setTimeSend(cursor.getString(cursor.getColumnIndex("timeSend")));
        msg.setLocationX(cursor.getString(cursor.getColumnIndex("location_x")));
        msg.setLocationY(cursor.getString(cursor.getColumnIndex("location_y")));
        msg.setToUserId(cursor.getString(cursor.getColumnIndex("toUserId")));
        msg.setFileSize(cursor.getInt(cursor.getColumnIndex("fileSize")));
        msg.setFromUserId(cursor.getString(cursor.getColumnIndex("fromUserId")));
        msg.setFileData(cursor.getString(cursor.getColumnIndex("fileData")));
        msg.setContent(cursor.getString(cursor.getColumnIndex("content")));
        msg.setTimeLen(cursor.getInt(cursor.getColumnIndex("timeLen")));
        msg.setFileName(cursor.getString(cursor.getColumnIndex("fileName")));
        msg.setGroupInfo(cursor.getString(cursor.getColumnIndex("groupInfo")));
        msg.setRecommendInfo(cursor.getString(cursor.getColumnIndex("recommendInfo")));
        msg.setSortOrder(cursor.getInt(cursor.getColumnIndex("msgid")));
        
        return msg;
     }
}
