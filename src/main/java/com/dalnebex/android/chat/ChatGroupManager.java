/*
 * Stores chat groups in the im_group table of the current account's database. Each row carries an
 * integer type, so the same groupId can exist once per type. One shared instance is created
 * lazily, and its constructor picks the database from UserSession's account id. Only after
 * clearInstance does getInstance bind to another account. Each method opens a DbOperator on that
 * database per call, and reads map rows back through GroupCursorMapper or GroupListCursorMapper.
 */
package com.dalnebex.android.chat;

import android.content.ContentValues;
import android.content.Context;

import com.common.lib.util.StringUtils;
import com.dalnebex.android.session.UserSession;

import java.util.List;

public class ChatGroupManager {
	/**
	 * Values written to and filtered on the type column, splitting im_group into separate group
	 * lists.
	 */
	public static int TYPE_DEFAULT = 0;
	public static int TYPE_ALTERNATE = 1;

	private static ChatGroupManager instance = null;
	private static DatabaseHelperHolder database = null;

	/**
	 * The context matters only on first creation; later calls return the existing instance
	 * whatever context is passed.
	 */
	public static ChatGroupManager getInstance(Context context) {
		if (instance == null) {
			instance = new ChatGroupManager(context);
		}
		return instance;
	}

	/**
	 * Drops both the instance and the database reference, so the next getInstance call opens the
	 * database for whichever account the session then holds.
	 */
	public static void clearInstance() {
		instance = null;
		database = null;
	}

	private ChatGroupManager(Context context) {
		database = DatabaseHelperHolder.getInstance(context, UserSession.getAccountId(context));
	}

	public int deleteGroup(String groupId) {
		int result = 0;

		DbOperator dbOperator = DbOperator.open(database, false);
		result = dbOperator.deleteById("im_group", groupId);

		return result;
	}

	/**
	 * Returns -1 without writing when a row with the same groupId and type already exists;
	 * otherwise returns the insert result. Only the columns put here are stored, so fields such as
	 * the owner name or the member sub-lists are lost on a round trip.
	 */
	public long insertGroup(ChatGroup group, int type) {
		long result = -1;

		ChatGroup existingGroup = findGroup(group.getGroupId(), type);
		if (existingGroup != null) {
			return result;
		}

		DbOperator dbOperator = DbOperator.open(database, false);
		ContentValues contentValues = new ContentValues();
		contentValues.put("type", type);

		contentValues.put("groupId", group.getGroupId());
		contentValues.put("groupName", group.getGroupName());
		contentValues.put("groupType", group.getGroupType());

		contentValues.put("isTop", group.isTop() ? 1 : 0);
		contentValues.put("unReadNumber", group.getUnReadNumber());
		// A null notice or a null member list leaves that column unset instead of writing an empty
		// value.
		if (group.getLastNotice() != null) {
			contentValues.put("lastNoticeString", group.getLastNotice().toJson());
		}

		contentValues.put("isSaveInContact", group.isSaveInContact() ? 1 : 0);
		contentValues.put("isMsgNotify", group.isMsgNotify() ? 1 : 0);

		if (group.getMembers() != null) {
			contentValues.put("memberListString", GroupMember.toJsonString(group.getMembers()));
		}

		contentValues.put("groupCanResvCnt", group.getGroupCanResvCnt());
		contentValues.put("groupResvCnt", group.getGroupResvCnt());
		contentValues.put("groupStatus", group.getGroupStatus());
		contentValues.put("groupIntro", group.getGroupIntro());
		contentValues.put("imgUrl", group.getImgUrl());

		result = dbOperator.insert("im_group", contentValues);

		return result;
	}

	/**
	 * Returns the row matching both type and groupId, mapped by GroupCursorMapper. The type is
	 * bound as its decimal text, for example 1 as "1".
	 */
	public ChatGroup findGroup(String groupId, int type) {
		DbOperator dbOperator = DbOperator.open(database, false);
		return dbOperator.queryOne(new GroupCursorMapper(this),
				"select * from im_group where type=? and groupId=?", new String[] { type + "", groupId });
	}

	public List<ChatGroup> listGroups(int type) {
		DbOperator dbOperator = DbOperator.open(database, false);
		return dbOperator.queryList(new GroupListCursorMapper(this),
				"select * from im_group where type=?", new String[] { type + "" });
	}

	/**
	 * Passes groupId to updateById; the groupId, groupType and type columns are never rewritten.
	 */
	public void updateGroup(String groupId, ChatGroup group) {
		DbOperator dbOperator = DbOperator.open(database, false);
		ContentValues contentValues = new ContentValues();
		contentValues.put("groupName", group.getGroupName());

		contentValues.put("isTop", group.isTop() ? 1 : 0);
		contentValues.put("unReadNumber", group.getUnReadNumber());

		if (group.getLastNotice() != null) {
			contentValues.put("lastNoticeString", group.getLastNotice().toJson());
		}
		else {
			// Writes an empty string so a cleared notice is removed; both cursor mappers read
			// empty text as no notice.
			contentValues.put("lastNoticeString", "");
		}

		contentValues.put("isSaveInContact", group.isSaveInContact() ? 1 : 0);
		contentValues.put("isMsgNotify", group.isMsgNotify() ? 1 : 0);

		// Unlike the notice, a null member list keeps the stored list.
		if (group.getMembers() != null) {
			contentValues.put("memberListString", GroupMember.toJsonString(group.getMembers()));
		}

		contentValues.put("groupCanResvCnt", group.getGroupCanResvCnt());
		contentValues.put("groupResvCnt", group.getGroupResvCnt());
		contentValues.put("groupStatus", group.getGroupStatus());
		contentValues.put("groupIntro", group.getGroupIntro());

		// An empty or null image URL keeps the stored one instead of erasing it.
		if (!StringUtils.isEmpty(group.getImgUrl())) {
			contentValues.put("imgUrl", group.getImgUrl());
		}

		dbOperator.updateById("im_group", groupId, contentValues);
	}

	public void deleteAll() {
		DbOperator dbOperator = DbOperator.open(database, false);
		// Removes rows of every type, not just one list.
		String sql = "delete from im_group";
		dbOperator.execSql(sql);
	}
}
