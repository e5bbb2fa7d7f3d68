/*
 * Stores and reads chat groups in the im_group table of the current account's database. Rows are
 * split by a type column, TYPE_GROUP (0) or TYPE_DISCUSSION (1). The database holder is resolved
 * from UserSession's account id only when the singleton is first built. reset clears both static
 * fields, so the next getInstance resolves the holder again through
 * DatabaseHelperHolder.getInstance.
 */
package com.dalnebex.android.chat;

import android.content.ContentValues;
import android.content.Context;

import com.dalnebex.android.session.UserSession;

import java.util.List;

public class GroupRepository {

	public static int TYPE_GROUP = 0;
	public static int TYPE_DISCUSSION = 1;
	private static GroupRepository instance = null;
	/**
	 * Static and assigned in the constructor, so every repository method relies on getInstance
	 * having run first.
	 */
	private static DatabaseHelperHolder dbHelper = null;

	private GroupRepository(Context ctx) {
		dbHelper = DatabaseHelperHolder.getInstance(ctx, UserSession.getAccountId(ctx));
	}

	public static GroupRepository getInstance(Context ctx) {
		if (instance == null) {
			instance = new GroupRepository(ctx);
		}
		return instance;
	}

	public static void reset() {
		instance = null;
		dbHelper = null;
	}

	/**
	 * Booleans are stored as 1 or 0. The last notice and the member list are stored as JSON text
	 * only when present; otherwise those columns stay NULL. There is no uniqueness check, so
	 * inserting the same groupId twice adds two rows.
	 */
	public long insertGroup(ChatGroup group, int type) {
		DbOperator dbOperator = DbOperator.open(dbHelper, false);
		ContentValues val = new ContentValues();
		val.put("type", type);
		val.put("groupId", group.getGroupId());
		val.put("groupName", group.getGroupName());
		val.put("groupType", group.getGroupType());
		val.put("isTop", group.isTop() ? 1 : 0);
		val.put("unReadNumber", group.getUnReadNumber());
		if (group.getLastNotice() != null) {
			val.put("lastNoticeString", group.getLastNotice().toJson());
		}
		val.put("isSaveInContact", group.isSaveInContact() ? 1 : 0);
		val.put("isMsgNotify", group.isMsgNotify() ? 1 : 0);
		if (group.getMembers() != null) {
			val.put("memberListString",
					GroupMember.toJsonString(group.getMembers()));
		}
		val.put("groupCanResvCnt", group.getGroupCanResvCnt());
		val.put("groupResvCnt", group.getGroupResvCnt());
		val.put("groupStatus", group.getGroupStatus());
		val.put("groupIntro", group.getGroupIntro());
		val.put("imgUrl", group.getImgUrl());
		return dbOperator.insert("im_group", val);
	}

	/**
	 * The int type is sent as a string bind argument, e.g. TYPE_DISCUSSION becomes "1". This
	 * lookup maps the row through GroupSyncRowMapper.
	 */
	public ChatGroup queryGroup(String groupId, int type) {
		DbOperator dbOperator = DbOperator.open(dbHelper, false);
		return dbOperator.queryOne(new GroupSyncRowMapper(this),
				"select * from im_group where type=? and groupId=?",
				new String[] { type + "", groupId });
	}

	/**
	 * Leaves out the three listed groupType codes. Because SQL's <> yields NULL against a NULL
	 * value, rows whose groupType is NULL are left out as well.
	 */
	public List<ChatGroup> queryGroups(int type) {
		String[] only = { "018001", "018002", "018004" };
		DbOperator dbOperator = DbOperator.open(dbHelper, false);
		return dbOperator.queryList(new GroupRowMapper(this),
				"select * from im_group where type=?" + " and groupType<>? and groupType<>? and groupType<>?", new String[] {
						type + "", only[0], only[1], only[2] });
	}

	/**
	 * A null list is ignored. Each group goes through insertGroup separately, opening its own
	 * DbOperator.
	 */
	public void insertGroups(List<ChatGroup> groups, int type) {
		if (groups != null) {
			for (int i = 0; i < groups.size(); i++) {
				insertGroup(groups.get(i), type);
			}
		}
	}

	/**
	 * Removes every row of the given type, whatever its groupId.
	 */
	public int deleteGroups(int type) {
		DbOperator dbOperator = DbOperator.open(dbHelper, false);
		return dbOperator.delete("im_group", "type=?", new String[] { type + "" });
	}

}
