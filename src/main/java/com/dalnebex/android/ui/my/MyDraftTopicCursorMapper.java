/*
 * Builds a MyDraftTopic from the current row of a draft cursor, reading columns by name and
 * attaching that draft's images through the activity.
 */
package com.dalnebex.android.ui.my;

import android.database.Cursor;

import com.dalnebex.android.bean.topic.MyDraftTopic;
import com.dalnebex.android.chat.CursorMapper;

class MyDraftTopicCursorMapper implements CursorMapper {

    final MyDraftActivity activity;

    MyDraftTopicCursorMapper(MyDraftActivity activity) {
        this.activity = activity;
    }

    public MyDraftTopic mapTopic(Cursor cursor, int index) {
        MyDraftTopic topic = new MyDraftTopic();
        topic.setId(cursor.getString(cursor.getColumnIndex("_id")));
        topic.setTopicTitle(cursor.getString(cursor.getColumnIndex("title")));
        topic.setTagType(cursor.getString(cursor.getColumnIndex("discussion_id")));
        topic.setTag(cursor.getString(cursor.getColumnIndex("discussion_name")));
        topic.setTopicContent(cursor.getString(cursor.getColumnIndex("content")));
        topic.setCreateTime(cursor.getLong(cursor.getColumnIndex("create_time")));
        // Each mapped draft starts unselected with its checkbox hidden, so a reload clears any
        // edit-mode selection.
        topic.setChecked(false);
        topic.setIsShowCheckBox(false);
        // Runs one image lookup per draft row, keyed by the draft's _id.
        topic.setImgList(activity.getDraftImages(topic.getId()));
        return topic;
    }

    @Override
    public Object mapRow(Cursor cursor, int index) {
        return mapTopic(cursor, index);
    }
}
