/*
 * Opens a SQLite database on demand and caches the writable handle. It creates or migrates the
 * schema by comparing the version stored in the file with the one given to the constructor.
 * Subclasses supply onCreate and onUpgrade; getWritableDatabase runs them inside one transaction
 * and then calls onOpen. getDatabaseFile decides where the file lives.
 */
package com.dalnebex.android.chat;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;


public abstract class DatabaseHelper {
	private static final String TAG = DatabaseHelper.class.getSimpleName();
	private final Context context;
	private final String name;
	private final SQLiteDatabase.CursorFactory factory;
	private final int version;
	private SQLiteDatabase database = null;
	private boolean isOpening = false;

	public abstract void onCreate(SQLiteDatabase db);

	public abstract void onUpgrade(SQLiteDatabase db, int oldVersion,
			int newVersion);

	public void onOpen(SQLiteDatabase db) {
	}

	public DatabaseHelper(Context context, String name,
			SQLiteDatabase.CursorFactory factory, int version) {
		// SQLite reports version 0 for a new file, and that value is what triggers onCreate below,
		// so a wanted version must be at least 1.
		if (version < 1)
			throw new IllegalArgumentException(
					"Version must be >= 1, was " + version);

		this.context = context;
		this.name = name;
		this.factory = factory;
		this.version = version;
	}

	public synchronized SQLiteDatabase getWritableDatabase() {
		if (database != null && database.isOpen() && !database.isReadOnly()) {
			return database; // The database is already opened for business
		}

		// Set while an open is in progress, so a hook such as onCreate that calls back into this
		// method fails instead of starting a second open.
		if (isOpening) {
			throw new IllegalStateException(
					"getWritableDatabase called recursively");
		}
		boolean success = false;
		SQLiteDatabase db = null;

		try {
			isOpening = true;

			if (name == null) {
				db = SQLiteDatabase.create(null);
			} else {
				db = SQLiteDatabase.openOrCreateDatabase(getDatabaseFile(name).getPath(),
						factory);
			}

			int version = db.getVersion();

			// A stored version of 0 runs onCreate; any other mismatch, higher or lower, runs
			// onUpgrade. setVersion is inside the transaction, so a hook that throws leaves the
			// old version and the next call retries.
			if (version != this.version) {
				db.beginTransaction();
				try {
					if (version == 0) {
						onCreate(db);
					} else {
						onUpgrade(db, version, this.version);
					}
					db.setVersion(this.version);
					db.setTransactionSuccessful();
				} finally {
					db.endTransaction();
				}
			}

			onOpen(db);
			success = true;
			return db;
		} catch (Exception e) {
			e.printStackTrace();
			if (e instanceof RuntimeException)
				throw (RuntimeException) e;
			throw new RuntimeException(e);
		} finally {
			// On success the previous handle is closed and replaced; on failure the new handle is
			// closed so it is not left open.
			isOpening = false;
			if (success) {
				if (database != null) {
					try {
						database.close();
					} catch (Exception e) {
					}
				}
				database = db;
			} else if (db != null) {
				db.close();
			}
		}
	}

	public File getDatabaseFile(String name){
		// The same path whether or not external storage is mounted: a folder named after this
		// helper in the app's databases folder, and the file <name><name> beside it.
		String backupPath = context.getDatabasePath(this.name).getAbsolutePath();
		File dirfile = new File(backupPath);
		if(!dirfile.exists()){
			dirfile.mkdirs();
		}
		return new File(backupPath + name);
	}
}
