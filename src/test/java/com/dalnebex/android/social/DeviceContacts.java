/*
 * A ContentProvider registered under ContactsContract's authority that answers Phone.CONTENT_URI
 * queries from a static row table. install() must run before the app queries, since it both fills
 * the table and registers the provider. query() projects the requested columns through column()
 * and keeps rows that match a one-term selection. Writes throw, so only reads are answered.
 */
package com.dalnebex.android.social;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;

/**
 * The phone's address book, as a test puts it there: one row per phone number (contact id,
 * display name, number) under ContactsContract's authority, answered to the app's own queries of
 * Phone.CONTENT_URI, with a "column=value" selection when one is given.
 */
public class DeviceContacts extends ContentProvider {
    /**
     * Static, so it is shared by every provider instance and outlives a test until the next
     * install() clears it.
     */
    private static final List<String[]> ROWS = new ArrayList<String[]>();

    /** Puts contacts on the device: each is a name followed by its numbers. */
    static void install(String[]... contacts) {
        ROWS.clear();
        // Ids count from 1 by argument position, and each number gives its own row. For example, a
        // second argument {"Zed", n} yields the row {"2", "Zed", n}, and a contact with two
        // numbers yields two rows with the same id.
        for (int id = 0; id < contacts.length; id++) {
            for (int n = 1; n < contacts[id].length; n++) {
                ROWS.add(new String[] {String.valueOf(id + 1), contacts[id][0], contacts[id][n]});
            }
        }
        Robolectric.setupContentProvider(DeviceContacts.class, ContactsContract.AUTHORITY);
    }

    private static int column(String name) {
        if (Phone.CONTACT_ID.equals(name)) return 0;
        if (Phone.DISPLAY_NAME.equals(name)) return 1;
        if (Phone.NUMBER.equals(name)) return 2;
        // Any other column name, whether from the projection or the selection, ends the query with
        // this exception.
        throw new IllegalArgumentException("no column " + name);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        if (!Phone.CONTENT_URI.equals(uri)) {
            // Any other URI gets null, not an empty cursor.
            return null;
        }
        // The projection must be non-null, since it names the cursor's columns.
        MatrixCursor cursor = new MatrixCursor(projection);
        for (String[] row : ROWS) {
            if (selection != null) {
                // Splits on the first '=' only, trims both sides and compares them as strings.
                // selectionArgs is never read.
                String[] test = selection.split("=", 2);
                if (!row[column(test[0].trim())].equals(test[1].trim())) {
                    continue;
                }
            }
            Object[] values = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                values[i] = row[column(projection[i])];
            }
            cursor.addRow(values);
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }
}
