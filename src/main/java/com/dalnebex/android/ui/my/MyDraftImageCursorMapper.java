/*
 * Turns the current row of a draft-image cursor into a MyDraftTopicImg, reading the id, post id,
 * image names and flag columns by name; the row index argument is not used.
 */
package com.dalnebex.android.ui.my;

import android.database.Cursor;

import com.dalnebex.android.bean.topic.MyDraftTopicImg;
import com.dalnebex.android.chat.CursorMapper;

class MyDraftImageCursorMapper implements CursorMapper {

    final MyDraftActivity activity;

    MyDraftImageCursorMapper(MyDraftActivity activity) {
        this.activity = activity;
    }

    public MyDraftTopicImg mapImage(Cursor cursor, int index) {
        MyDraftTopicImg image = new MyDraftTopicImg();
        // getColumnIndex returns -1 for a column absent from the query, so each named column must
        // be selected.
        image.setId(cursor.getString(cursor.getColumnIndex("_id")));
        image.setPostId(cursor.getString(cursor.getColumnIndex("post_id")));
        image.setImgName(cursor.getString(cursor.getColumnIndex("img_names")));
        image.setFlag(cursor.getString(cursor.getColumnIndex("flag")));

        return image;
    }

    @Override
    public Object mapRow(Cursor cursor, int index) {
        return mapImage(cursor, index);
    }
}
