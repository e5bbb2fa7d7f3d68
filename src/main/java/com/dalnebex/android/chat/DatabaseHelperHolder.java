/*
 * Keeps one process-wide holder that names the per-account database file and opens it at version
 * 2. Each call builds a fresh ChatDatabaseHelper over that name.
 */
package com.dalnebex.android.chat;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.common.lib.util.StringUtils;

public class DatabaseHelperHolder {

	private static DatabaseHelperHolder instance = null;
	private int dbVersion = 2;
	private Context context = null;
	private String dbName;

	private DatabaseHelperHolder(Context ctx) {
		this.context = ctx;
	}

	/**
	 * A blank name becomes "default". A "default" instance is replaced on the next call, but a
	 * named one is kept. For example, calls with "", then "u1", then "u2" all end holding "u1".
	 */
	public static DatabaseHelperHolder getInstance(Context ctx, String dbName) {
		if (instance == null || instance.dbName.equals("default")) {
			instance = new DatabaseHelperHolder(ctx);
			if (StringUtils.isEmpty(dbName)) {
				dbName = "default";
			}
			instance.dbName = dbName;
		}
		return instance;
	}
	public static void reset(){
		instance = null;
	}

	public synchronized SQLiteDatabase getDatabase() {
		ChatDatabaseHelper helper = getOpenHelper();
		return helper.getWritableDatabase();
	}

	public ChatDatabaseHelper getOpenHelper() {
		return new ChatDatabaseHelper(context, dbName, null, dbVersion);
	}

}
