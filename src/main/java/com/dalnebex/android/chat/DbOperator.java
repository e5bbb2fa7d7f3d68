/*
 * Wraps one SQLiteDatabase handle taken from a DatabaseHelperHolder and runs inserts, updates,
 * deletes and raw queries on it. Each method opens the handle through openDatabase and, unless the
 * operator was created with keepOpen, closes it in finally. A kept-open operator reuses one handle
 * until the caller calls close. Most methods catch exceptions and return a default, while queryOne
 * and queryList let them propagate after closing.
 */
package com.dalnebex.android.chat;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * DbOperator
 *
 */
public class DbOperator {

	/** ID Column */
	protected String idColumn = "_id";

	private DatabaseHelperHolder dbHolder;
	private boolean keepOpen = false;
	private SQLiteDatabase database = null;

	private DbOperator() {
	}

	private DbOperator(DatabaseHelperHolder holder, boolean keepopen) {
		this.dbHolder = holder;
		this.keepOpen = keepopen;
	}

	/**
	 * With keepopen true the handle stays open after each call; the caller then owns it and must
	 * call close.
	 */
	public static DbOperator open(DatabaseHelperHolder holder, boolean keepopen) {
		return new DbOperator(holder, keepopen);
	}

	/**
	 * Opens the database unless this operator already holds an open one, so nested calls and a
	 * kept-open operator use one handle.
	 */
	private void openDatabase() {
		if (database == null || !database.isOpen())
			database = dbHolder.getDatabase();
	}

	public int update(String table, ContentValues cv, String col, String[] val) {
		try {
			openDatabase();
			return database.update(table, cv, col, val);
		} catch (Exception e) {
			e.printStackTrace();
			return 0;
		} finally {
			if (!this.keepOpen)
				close(null);
		}
	}

	public int deleteById(String table, String id) {
		try {
			openDatabase();
			return deleteByColumn(table, idColumn, id);
		} catch (Exception e) {
			e.printStackTrace();
			return 0;
		} finally {
			if (!this.keepOpen)
				close(null);
		}
	}

	public int updateById(String table, String id, ContentValues values) {
		int rc = 0;
		try {
			openDatabase();
			rc = database.update(table, values, idColumn + "=?",
					new String[] { id });
			return rc;
		} catch (Exception e) {
			e.printStackTrace();
			return rc;
		} finally {
			if (!this.keepOpen)
				close(null);
		}
	}

	public int deleteByColumn(String table, String col, String val) {
		int rc = 0;
		try {
			openDatabase();
			String whereClause = col + "=?";
			rc = database.delete(table, whereClause, new String[] { val });
			return rc;
		} catch (Exception e) {
			e.printStackTrace();
			return rc;
		} finally {
			if (!this.keepOpen)
				close(null);
		}
	}

	public int delete(String table, String whereClause, String[] whereArgs) {
		int rc = 0;
		try {
			openDatabase();
			rc = database.delete(table, whereClause, whereArgs);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (!this.keepOpen)
				close(null);
		}
		return rc;
	}

	/**
	 * Returns the row id from SQLiteDatabase.insert, which is -1 when the insert fails; 0 means an
	 * exception was caught.
	 */
	public long insert(String table, ContentValues values) {
		long id = 0;
		try {
			openDatabase();
			id = database.insert(table, null, values);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (!this.keepOpen)
				close(null);
		}
		return id;
	}

	/**
	 * Gives true when the first column of the first row is above 0, false when it is 0 or there is
	 * no row, and null when the query throws. It suits count(*) queries like the one existsValue
	 * builds.
	 */
	public Boolean rawExists(String query, String[] args) {
		Cursor c = null;
		Boolean rtn = null;
		try {
			openDatabase();
			c = database.rawQuery(query, args);

			if (c.moveToFirst()) {
				if (c.getInt(0) > 0) {
					rtn = true;
				} else {
					rtn = false;
				}
			} else {
				rtn = false;
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (!this.keepOpen)
				close(c);
			else if (c != null)
				c.close();
		}
		return rtn;
	}

	public Integer countPosts() {
		Cursor c = null;
		int count = 0;
		try {
			openDatabase();
			c = database.rawQuery("select count(*) from t_post", null);
			c.moveToFirst();
			count = c.getInt(0);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (!this.keepOpen)
				close(c);
			else if (c != null)
				c.close();
		}
		return count;
	}

	/**
	 * Maps only the first row and returns null for an empty result. The index passed to the mapper
	 * is the total row count, not a position.
	 */
	public <T> T queryOne(CursorMapper<T> mapper, String query, String[] args) {
		T rtn = null;
		Cursor cursor = null;
		try {
			openDatabase();
			cursor = database.rawQuery(query, args);

			if (cursor.moveToFirst()) {
				rtn = mapper.mapRow(cursor, cursor.getCount());
			}
		} finally {
			if (!this.keepOpen)
				close(cursor);
			else if (cursor != null)
				cursor.close();
		}
		return rtn;
	}

	/**
	 * Closes the database before the cursor; either may be null.
	 */
	public void close(Cursor c) {
		if (database != null)
			database.close();
		if (c != null)
			c.close();
	}

	public void execSql(String sql) {
		try {
			openDatabase();
			database.execSQL(sql);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (!this.keepOpen)
				close(null);
		}
	}

	/**
	 * 获取指定用户最大的消息ID
	 * 
	 * @param userId
	 */
	public int getLastMsgId(String userId) {
		int msgId = 0;
		Cursor cursor = null;
		try {
			openDatabase();
			// Sorts this user's messages by msgid descending and takes offset 0, count 1, so the
			// one row holds the largest msgid. With no row, getInt throws and the catch leaves 0.
			String query = "select msgid from im_msg where toUserId = ? order by msgid desc limit ? , ? ";
			// userId + "" turns a null id into the text "null".
			String[] args = new String[] { userId + "", 0 + "", 1 + "" };
			cursor = database.rawQuery(query, args);
			cursor.moveToFirst();
			msgId = cursor.getInt(0);
		} catch (Exception e) {
		} finally {
			if (!this.keepOpen)
				close(cursor);
			else if (cursor != null)
				cursor.close();
		}
		return msgId;
	}

	/**
	 * Builds SELECT COUNT(*) FROM table WHERE column =? and hands it to rawExists. Table and
	 * column go into the SQL text; only value is bound.
	 */
	public Boolean existsValue(String table, String column, String value) {
		final StringBuilder sb = new StringBuilder();
		sb.append("SELECT").append(" COUNT(*)").append(" FROM ").append(table)
				.append(" WHERE ").append(column).append(" =?");

		Boolean result = null;
		try {
			openDatabase();
			result = rawExists(sb.toString(), new String[] { value });
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (!this.keepOpen)
				close(null);
		}

		return result;
	}

	/**
	 * Counts the rows any query returns by wrapping it. For example, select _id from im_notice
	 * where ... becomes select count(*) from (select _id from im_notice where ...), and args bind
	 * to the inner placeholders. Errors give 0.
	 */
	public Integer countRows(String query, String[] args) {
		Cursor cursor = null;
		Integer rtn = 0;
		try {
			openDatabase();
			cursor = database.rawQuery("select count(*) from (" + query + ")",
					args);

			if (cursor.moveToNext()) {
				rtn = cursor.getInt(0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (!this.keepOpen)
				close(cursor);
			else if (cursor != null)
				cursor.close();
		}

		return rtn;
	}

	/**
	 * Maps every row in order, passing each row's cursor position as index; an empty result gives
	 * an empty list.
	 */
	public <T> List<T> queryList(CursorMapper<T> mapper, String query,
			String[] args) {
		Cursor cursor = null;
		try {
			openDatabase();
			cursor = database.rawQuery(query, args);
			List<T> rtn = new ArrayList<T>();
			while (cursor.moveToNext()) {
				rtn.add(mapper.mapRow(cursor, cursor.getPosition()));
			}
			return rtn;
		} finally {
			if (!this.keepOpen)
				close(cursor);
			else if (cursor != null)
				cursor.close();
		}
	}
}
