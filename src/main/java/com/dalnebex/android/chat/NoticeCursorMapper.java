/*
 * Turns one im_notice row into a Notice2, reading columns by name: notice_from fills sender,
 * notice_to fills recipient, type fills noticeType and notice_time fills noticeTime. NoticeManager
 * passes it to DbOperator.queryOne.
 */
package com.dalnebex.android.chat;

import android.database.Cursor;

class NoticeCursorMapper implements CursorMapper {

    final NoticeManager owner;

    NoticeCursorMapper(NoticeManager owner) {
        this.owner = owner;
    }

    @Override
    public Object mapRow(final Cursor cursor, final int index) {
        return readNotice(cursor, index);
    }

    /**
     * Uses the row the cursor is on and ignores index; the raw return type means callers cast to
     * Notice2.
     */
    public Notice2 readNotice(final Cursor cursor, final int index) {
        Notice2 notice = new Notice2();
        notice.setNoticeId(cursor.getString(cursor.getColumnIndex("_id")));
        notice.setContent(cursor.getString(cursor.getColumnIndex("content")));
        notice.setTitle(cursor.getString(cursor.getColumnIndex("title")));
        notice.setSender(cursor.getString(cursor.getColumnIndex("notice_from")));
        notice.setRecipient(cursor.getString(cursor.getColumnIndex("notice_to")));
        notice.setNoticeType(cursor.getInt(cursor.getColumnIndex("type")));
        notice.setStatus(cursor.getInt(cursor.getColumnIndex("status")));
        notice.setNoticeTime(cursor.getString(cursor.getColumnIndex("notice_time")));
        return notice;
    }
}
