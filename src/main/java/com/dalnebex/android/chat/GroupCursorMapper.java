/*
 * Turns one im_group row into a ChatGroup for ChatGroupManager.findGroup, reading the columns that
 * insertGroup and updateGroup write. An integer flag column maps to true only when it is 1. JSON
 * text columns are parsed back into the notice and the member list. Fields that are never stored,
 * such as topFlag or the member sub-lists, keep their defaults.
 */
package com.dalnebex.android.chat;

import android.database.Cursor;

import com.common.lib.log.Logger;
import com.common.lib.util.StringUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class GroupCursorMapper implements CursorMapper<ChatGroup> {
	GroupCursorMapper(ChatGroupManager manager) {
		this.manager = manager;
	}

	final ChatGroupManager manager;

	@Override
	public ChatGroup mapRow(Cursor cursor, int rowNum) {
		return toGroup(cursor, rowNum);
	}

	public ChatGroup toGroup(Cursor cursor, int index) {
		ChatGroup group = new ChatGroup();
		int tmpInt = 0;
		String tmpStr = null;

		// rowId
		tmpInt = cursor.getColumnIndex("_id");
		// getColumnIndex returns -1 for a column the query did not select, so the query must
		// return every column read here; the select * queries do.
		tmpStr = cursor.getString(tmpInt);
		group.setRowId(tmpStr);

		tmpInt = cursor.getColumnIndex("groupId");
		tmpStr = cursor.getString(tmpInt);
		group.setGroupId(tmpStr);

		tmpInt = cursor.getColumnIndex("groupName");
		tmpStr = cursor.getString(tmpInt);
		group.setGroupName(tmpStr);
		
		tmpInt = cursor.getColumnIndex("groupType");
		tmpStr = cursor.getString(tmpInt);
		group.setGroupType(tmpStr);

		tmpInt = cursor.getColumnIndex("isTop");
		// Only exactly 1 counts as pinned; the manager writes 1 or 0.
		group.setTop(cursor.getInt(tmpInt) == 1);

		tmpInt = cursor.getColumnIndex("unReadNumber");
		group.setUnReadNumber(cursor.getInt(tmpInt));

		tmpInt = cursor.getColumnIndex("lastNoticeString");
		tmpStr = cursor.getString(tmpInt);
		// Empty text, which updateGroup writes for a cleared notice, leaves lastNotice null.
		// Malformed JSON is logged and also leaves it null, without failing the row.
		if (StringUtils.isNotEmpty(tmpStr)) {
			try {
				JSONObject tmpJson = new JSONObject(tmpStr);
				group.setLastNotice(Notice2.fromJson(tmpJson));
			}
			catch (JSONException e) {
				Logger.error("ChatGroupManager", e.toString(), e);
			}
		}

		tmpInt = cursor.getColumnIndex("isSaveInContact");
		group.setSaveInContact(cursor.getInt(tmpInt) == 1);

		tmpInt = cursor.getColumnIndex("isMsgNotify");
		group.setMsgNotify(cursor.getInt(tmpInt) == 1);

		tmpInt = cursor.getColumnIndex("memberListString");
		tmpStr = cursor.getString(tmpInt);
		// A null or empty column, written when a group was inserted without members, leaves
		// members null.
		if (StringUtils.isNotEmpty(tmpStr)) {
			try {
				JSONArray tmpJson = new JSONArray(tmpStr);
				group.setMembers(GroupMember.fromJsonArray(tmpJson));
			}
			catch (JSONException e) {
				Logger.error("ChatGroupManager", e.toString(), e);
			}
		}

		tmpInt = cursor.getColumnIndex("groupCanResvCnt");
		// Restores the stored value, replacing the -1 default.
		group.setGroupCanResvCnt(cursor.getInt(tmpInt));

		tmpInt = cursor.getColumnIndex("groupResvCnt");
		group.setGroupResvCnt(cursor.getInt(tmpInt));

		tmpInt = cursor.getColumnIndex("groupStatus");
		tmpStr = cursor.getString(tmpInt);
		group.setGroupStatus(tmpStr);

		tmpInt = cursor.getColumnIndex("groupIntro");
		tmpStr = cursor.getString(tmpInt);
		group.setGroupIntro(tmpStr);

		tmpInt = cursor.getColumnIndex("imgUrl");
		tmpStr = cursor.getString(tmpInt);
		// Read as stored, so it can be null when the group was saved without an image URL.
		group.setImgUrl(tmpStr);

		return group;
	}
}
