/*
 * Stores chat messages for the signed-in account in the im_msg table and reads, pages and deletes
 * them. One static instance and one static database holder are shared process-wide. The holder is
 * bound to the account in session when the instance is first built. Every data method opens a
 * DbOperator on that holder. Within each conversation (toUserId), msgid is a running number that
 * insertMessage assigns as the current maximum plus one. getMessages pages by that number, newest
 * first.
 */
package com.dalnebex.android.chat;

import android.content.ContentValues;
import android.content.Context;

import com.common.lib.util.StringUtils;
import com.dalnebex.android.session.UserSession;

import java.util.List;

/**
 * 聊天DAO
 */
public class ChatDao {

    /**
     * Lazily created singleton; reset() sets it back to null.
     */
    private static ChatDao instance = null;

    /**
     * Static even though the constructor assigns it, so reset() can drop it together with the
     * instance.
     */
    private static DatabaseHelperHolder dbHolder = null;

    private ChatDao(Context context) {
        // Binds to the account id read from the session at construction time, so a different
        // account needs reset() before the next getInstance.
        this.dbHolder = DatabaseHelperHolder.getInstance(context, UserSession.getAccountId(context));

    }

    /**
     * Builds the instance only on the first call after start or reset; later calls ignore the
     * context argument and return the same object.
     */
    public static ChatDao getInstance(Context context) {
        if (instance == null) {
            instance = new ChatDao(context);
        }
        return instance;
    }

    /**
     * Clears both statics, so the next getInstance opens a holder for whichever account is then in
     * session.
     */
    public static void reset() {
        instance = null;
        dbHolder = null;
    }

    /**
     * 插入聊天消息
     * @param message
     * @return 返回插入msgid
     */
    public int insertMessage(ChatMessage message) {
        DbOperator dbOperator = DbOperator.open(dbHolder, false);
        ContentValues values = new ContentValues();
        values.put("type", message.getType());
        values.put("timeSend", message.getTimeSend());
        values.put("location_x", message.getLocationX());
        values.put("location_y", message.getLocationY());
        values.put("toUserId", message.getToUserId());
        values.put("fileSize", message.getFileSize());
        values.put("fromUserId", message.getFromUserId());
        // Text columns are put only when non-empty, so null or empty values leave the column out
        // of the insert entirely.
        if (StringUtils.isNotEmpty(message.getContent())) {
            values.put("content", message.getContent());
        }
        if (StringUtils.isNotEmpty(message.getFileData())) {
            values.put("fileData", message.getFileData());
        }
        if (StringUtils.isNotEmpty(message.getFileName())) {
            values.put("fileName", message.getFileName());
        }
        values.put("timeLen", message.getTimeLen());
        if (StringUtils.isNotEmpty(message.getGroupInfo())) {
            values.put("groupInfo", message.getGroupInfo());
        }
        if (StringUtils.isNotEmpty(message.getRecommendInfo())) {
            values.put("recommendInfo", message.getRecommendInfo());
        }
        // Numbering is per conversation: if the largest stored msgid for this toUserId is 41, the
        // new row gets 42, and 42 is returned.
        int msgid =getMaxMsgId(message.getToUserId());
        values.put("msgid", msgid+1);
        dbOperator.insert("im_msg", values);
        // The result is the computed msgid, not the row's _id; the insert's own result is not
        // consulted.
        return msgid + 1;
    }

    /**
     * Looks a row up by its _id and returns null at once for an empty id.
     */
    public ChatMessage getMessage(String messageId) {
        if (StringUtils.isEmpty(messageId)) {
            return null;
        }
        DbOperator dbOperator = DbOperator.open(dbHolder, false);
        return dbOperator.queryOne(new ChatMessageCursorMapper(this), "select _id, type, timeSend, location_x, location_y, toUserId, fileSize, fromUserId, fileData, fileName, content, timeLen, groupInfo, recommendInfo,msgid from im_msg where _id = ?",
                new String[] { "" + messageId });
    }

    /**
     * Page is 1-based: with page 2 and count 20 the offset is (2-1)*20 = 20, so the 20 newest rows
     * are skipped and the next 20 come back in descending msgid order. Page 0 would give a
     * negative offset.
     */
    public List<ChatMessage> getMessages(String toUserId, int page, int count) {
        if (StringUtils.isEmpty(toUserId)) {
            return null;
        }
        DbOperator dbOperator = DbOperator.open(dbHolder, false);
        return dbOperator.queryList(new MessageCursorMapper(this), "select _id, type, timeSend, location_x, location_y, toUserId, fileSize, fromUserId, fileData, fileName, content, timeLen, groupInfo, recommendInfo,msgid from im_msg where toUserId=? order by msgid desc limit ? , ? ",
                new String[] { "" + toUserId , "" + (page - 1) * count,  "" + count});
    }

    public String findIdByMsgId(String msgid, String toUserId)
    {
        // Returns the row's _id as a string, or null without querying when msgid is empty.
        if (StringUtils.isEmpty(msgid)) {
            return null;
        }
        DbOperator dbOperator = DbOperator.open(dbHolder, false);
        // msgid counts per conversation, so the conversation picks the row.
        return dbOperator.queryOne(new IdCursorMapper(this), "select _id from im_msg where msgid = ? and toUserId = ?",
                new String[] { "" + msgid, "" + toUserId });
    }

    /**
     * Deletes every row in im_msg, across all conversations.
     */
    public void clearMessages() {
        DbOperator dbOperator = DbOperator.open(dbHolder, false);
        dbOperator.execSql("delete from im_msg");
    }

    /**
     * Despite the parameter name, insertMessage passes the conversation's toUserId here; the
     * lookup itself is done by DbOperator.getLastMsgId.
     */
    public int getMaxMsgId(String accountId)
    {
        DbOperator dbOperator = DbOperator.open(dbHolder, false);
        return dbOperator.getLastMsgId(accountId);
    }

    /**
     * Returns whatever DbOperator.delete reports for the rows matching this toUserId, and 0
     * without opening the database when the id is empty.
     */
    public int deleteByToUserId(String toAccountId) {
        if (StringUtils.isEmpty(toAccountId)) {
            return 0;
        }
        DbOperator dbOperator = DbOperator.open(dbHolder, false);
        return dbOperator.delete("im_msg", "toUserId=?",
                new String[] { "" + toAccountId});
    }

    /**
     * Deletes by _id; an empty id returns 0 without touching the database.
     */
    public int deleteById(String messageId) {
        if (StringUtils.isEmpty(messageId)) {
            return 0;
        }
        DbOperator dbOperator = DbOperator.open(dbHolder, false);
        return dbOperator.deleteById("im_msg", messageId);
    }

}
