/*
 * Maps each row to just its _id column as a String, for queries that need only row ids.
 */
package com.dalnebex.android.chat;

import android.database.Cursor;

class IdCursorMapper implements CursorMapper<String> {
    
    final ChatDao owner;

    IdCursorMapper(ChatDao owner) {
        this.owner = owner;
    }
    
    @Override
    public String mapRow(final Cursor cursor, final int index) {
        return readId(cursor, index);
    }
    

    public String readId(final Cursor cursor, final int index) {
        return cursor.getString(cursor.getColumnIndex("_id"));
     }
}
