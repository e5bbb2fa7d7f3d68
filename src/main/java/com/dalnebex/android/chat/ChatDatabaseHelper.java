/*
 * Defines the SQLite schema for local chat storage. onCreate builds all six tables in one pass:
 * notices, messages, two group tables with identical columns, and two forum post tables. onUpgrade
 * from version 1 adds only the two forum tables. The forum table DDL appears in both callbacks, so
 * fresh installs and upgraded installs end up with the same columns only while the two copies stay
 * identical.
 */
package com.dalnebex.android.chat;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class ChatDatabaseHelper extends DatabaseHelper {

	public ChatDatabaseHelper(Context context, String name,
			SQLiteDatabase.CursorFactory factory, int version) {
		super(context, name, factory, version);
	}

	/**
	 * Runs only when the database file does not exist yet. It creates the forum tables directly,
	 * so a fresh database never goes through the version-1 branch of onUpgrade.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE [im_notice] "
				+ " ([_id] INTEGER NOT NULL  PRIMARY KEY AUTOINCREMENT,"
				+ " [type] INTEGER," + " [title] NVARCHAR,"
				+ " [content] NVARCHAR," + " [notice_from] NVARCHAR,"
				+ " [notice_to] NVARCHAR," + " [notice_time] TEXT,"
				+ " [status] INTEGER);");

		// timeSend is stored as text, matching the "yyyy-MM-dd HH:mm:ss" string that ChatMessage
		// produces, not a numeric timestamp.
		db.execSQL("CREATE TABLE [im_msg] "
				+ " ([_id] INTEGER NOT NULL  PRIMARY KEY AUTOINCREMENT,"
				+ " [type] INTEGER," + " [timeSend] NVARCHAR,"
				+ " [location_x] NVARCHAR," + " [location_y] NVARCHAR,"
				+ " [toUserId] NVARCHAR," + " [fileSize] INTEGER,"
				+ " [fromUserId] NVARCHAR," + " [fileData] NVARCHAR,"
				+ " [content] NVARCHAR," + " [fileName] NVARCHAR,"
				+ " [timeLen] INTEGER," + " [groupInfo] NVARCHAR,"
				+ " [recommendInfo] NVARCHAR," + "[msgid] INTEGER);");

		db.execSQL("create table [im_group]"
				+ " ([_id] INTEGER NOT NULL  PRIMARY KEY AUTOINCREMENT,"
				+ " [type] INTEGER,"
				+ " [groupId] NVARCHAR,"
				+ " [groupName] NVARCHAR,"
				+ " [groupType] NVARCHAR,"
				+ " [isTop] INTEGER,"
				+ " [unReadNumber] INTEGER,"
				+ " [lastNoticeString] NVARCHAR,"
				+ " [isSaveInContact] INTEGER,"
				+ " [isMsgNotify] INTEGER,"
				+ " [memberListString] NVARCHAR,"
				+ " [groupCanResvCnt] INTEGER,"
				+ " [groupResvCnt] INTEGER,"
				+ " [groupStatus] NVARCHAR,"
				+ " [groupIntro] NVARCHAR, [imgUrl] NVARCHAR);");

		// im_group_net repeats im_group's column list exactly. In the shown code only im_group is
		// read or written, by GroupRepository.
		db.execSQL("create table [im_group_net] ("
				+ "[_id] INTEGER NOT NULL  PRIMARY KEY AUTOINCREMENT,"
				+ " [type] INTEGER," + " [groupId] NVARCHAR,"
				+ " [groupName] NVARCHAR," + " [groupType] NVARCHAR,"
				+ " [isTop] INTEGER," + " [unReadNumber] INTEGER,"
				+ " [lastNoticeString] NVARCHAR,"
				+ " [isSaveInContact] INTEGER," + " [isMsgNotify] INTEGER,"
				+ " [memberListString] NVARCHAR,"
				+ " [groupCanResvCnt] INTEGER," + " [groupResvCnt] INTEGER,"
				+ " [groupStatus] NVARCHAR," + " [groupIntro] NVARCHAR,"
				+ " [imgUrl] NVARCHAR);");

		// 创建论坛投贴数据库
		db.execSQL("CREATE TABLE [t_post] "
				+ " ([_id] INTEGER NOT NULL  PRIMARY KEY AUTOINCREMENT,"
				+ "[title] NVARCHAR,"
				+ " [discussion_id] NVARCHAR,"
				+ " [discussion_name] NVARCHAR,"
				+ " [content] TEXT," + "[create_time] TIMESTAMP);");

		// 创建论坛图片地址数据库
		db.execSQL("CREATE TABLE [t_post_img] "
				+ " ([_id] INTEGER NOT NULL  PRIMARY KEY AUTOINCREMENT,"
				+ " [post_id] INTEGER," + " [img_names] BLOB,"
				+ "[flag] NVARCHAR);");

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

		// Only an old version of 1 is handled. Opening a version-1 database with version 2, as
		// DatabaseHelperHolder does, runs this branch and adds t_post and t_post_img. Any other
		// oldVersion leaves the schema untouched.
		if (oldVersion == 1) {
			// 创建论坛投贴数据库
			db.execSQL("CREATE TABLE [t_post] "
					+ " ([_id] INTEGER NOT NULL  PRIMARY KEY AUTOINCREMENT,"
					+ "[title] NVARCHAR,"
					+ " [discussion_id] NVARCHAR,"
					+ " [discussion_name] NVARCHAR,"
					+ " [content] TEXT," + "[create_time] TIMESTAMP);");

			// 创建论坛图片地址数据库
			db.execSQL("CREATE TABLE [t_post_img] "
					+ " ([_id] INTEGER NOT NULL  PRIMARY KEY AUTOINCREMENT,"
					+ " [post_id] INTEGER," + " [img_names] BLOB,"
					+ "[flag] NVARCHAR);");
		}
	}

	/**
	 * Adds nothing to the inherited open behaviour and only delegates.
	 */
	@Override
	public void onOpen(SQLiteDatabase db) {
		super.onOpen(db);
	}
}
