/*
 * Maps one im_group cursor row to a ChatGroup for GroupRepository.queryGroup. Its field handling
 * matches GroupRowMapper line for line, differing only in being typed. Columns are found by name,
 * so the mapping does not depend on select order.
 */
package com.dalnebex.android.chat;

import android.database.Cursor;

import com.common.lib.log.Logger;
import com.common.lib.util.StringUtils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Typed as CursorMapper<ChatGroup>, so mapRow returns ChatGroup and callers need no cast.
 */
class GroupSyncRowMapper implements CursorMapper<ChatGroup> {

	final GroupRepository owner;

	GroupSyncRowMapper(GroupRepository str) {
		this.owner = str;
	}

	public ChatGroup mapGroup(Cursor rs, int index) {
		ChatGroup group = new ChatGroup();
		group.setRowId(rs.getString(rs.getColumnIndex("_id")));
		group.setGroupId(rs.getString(rs.getColumnIndex("groupId")));
		group.setGroupName(rs.getString(rs.getColumnIndex("groupName")));
		group.setGroupType(rs.getString(rs.getColumnIndex("groupType")));
		// Only a stored 1 means true for isTop, isSaveInContact and isMsgNotify.
		group.setTop(rs.getInt(rs.getColumnIndex("isTop")) == 1);
		group.setUnReadNumber(rs.getInt(rs.getColumnIndex("unReadNumber")));
		String noticeString = rs.getString(rs
				.getColumnIndex("lastNoticeString"));
		// A stored notice that fails to parse is logged and skipped, leaving lastNotice unset
		// while the other fields still load.
		if (StringUtils.isNotEmpty(noticeString)) {
			try {
				Notice2 noitce = Notice2
						.fromJson(new JSONObject(noticeString));
				group.setLastNotice(noitce);
			} catch (JSONException e) {
				Logger.error("ChatGroupManager", e.toString(), e);
			}
		}
		group.setSaveInContact(rs.getInt(rs.getColumnIndex("isSaveInContact"))==1);
		group.setMsgNotify(rs.getInt(rs.getColumnIndex("isMsgNotify"))==1);
		String memberString = rs.getString(rs.getColumnIndex("memberListString"));
		// Bad member JSON is logged the same way, and the group comes back without members rather
		// than being lost.
		if (StringUtils.isNotEmpty(memberString)) {
			try {
				List<GroupMember> members = GroupMember.fromJsonArray(new JSONArray(memberString));
				group.setMembers(members);
			} catch (JSONException e) {
				Logger.error("ChatGroupManager", e.toString(), e);
			}
		}
		group.setGroupCanResvCnt(rs.getInt(rs.getColumnIndex("groupCanResvCnt")));
		group.setGroupResvCnt(rs.getInt(rs.getColumnIndex("groupResvCnt")));
		group.setGroupStatus(rs.getString(rs.getColumnIndex("groupStatus")));
		group.setGroupIntro(rs.getString(rs.getColumnIndex("groupIntro")));
		group.setImgUrl(rs.getString(rs.getColumnIndex("imgUrl")));
		return group;
	}

	/**
	 * Delegates to mapGroup and passes the row index through unused.
	 */
	@Override
	public ChatGroup mapRow(Cursor rs, int index) {
		return mapGroup(rs, index);
	}

}
