/*
 * Converts the cursor's current row into one object of type T.
 */
package com.dalnebex.android.chat;

import android.database.Cursor;

public interface CursorMapper<T> {
    T mapRow(Cursor cursor, int index);
}
