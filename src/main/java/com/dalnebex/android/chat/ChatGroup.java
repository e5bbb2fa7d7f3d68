/*
 * Holds one chat group's data and builds it from a server JSON object. Plain fields are copied
 * straight from keys, and each flag is true only when its key's value is the string "1". The
 * member-style lists arrive as JSON text that is parsed a second time. The same class is filled
 * from the im_group table by the cursor mappers, written by ChatGroupManager and ordered by
 * ChatGroupComparator. The JSON path and the database path set different fields, so which getters
 * hold data depends on where an instance came from.
 */
package com.dalnebex.android.chat;

import com.common.lib.log.Logger;
import com.common.lib.util.StringUtils;
import com.dalnebex.android.bean.JsonParser;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChatGroup implements Serializable {
	private static final long serialVersionUID = -4128521868748690706L;

	/**
	 * Returns null only for a null input; otherwise it returns a group even when keys are missing.
	 * The fields top, unReadNumber, lastNotice and rowId are never set here; they keep their
	 * defaults until a database mapper fills them.
	 */
	public static ChatGroup fromJson(JSONObject jsonObject) {
		ChatGroup group = null;
		String tmpStr;
		if (jsonObject == null) {
			return group;
		}
		group = new ChatGroup();

		group.setGroupId(JsonParser.parseString(jsonObject, "groupId"));
		group.setGroupName(JsonParser.parseString(jsonObject, "groupName"));
		group.setGroupType(JsonParser.parseString(jsonObject, "groupType"));

		// Any value other than the exact string "1", including a missing key, gives false, so
		// msgNotify ends up false here despite the field's true default.
		group.setMsgNotify("1".equals(JsonParser.parseString(jsonObject, "isMsgNotify")));
		group.setSaveInContact("1".equals(JsonParser.parseString(jsonObject, "isSaveInContact")));

		group.setGroupCanResvCnt(JsonParser.parseInt(jsonObject, "groupCanResvCnt"));
		group.setGroupOwnerName(JsonParser.parseString(jsonObject, "groupOwnerName"));
		group.setGroupTypeName(JsonParser.parseString(jsonObject, "groupTypeName"));

		// The member list comes as a string holding a JSON array, not as a nested array, so it is
		// read as text and parsed. Empty text leaves members null, and so does malformed text,
		// which is only logged so the rest of the mapping still runs.
		tmpStr = JsonParser.parseString(jsonObject, "members");
		if (StringUtils.isNotEmpty(tmpStr)) {
			try {
				JSONArray jsonArray = new JSONArray(tmpStr);
				group.setMembers(GroupMember.fromJsonArray(jsonArray));
			}
			catch (JSONException e) {
				Logger.error("ChatGroup", e.toString(), e);
			}
		}

		group.setGroupResvCnt(JsonParser.parseInt(jsonObject, "groupResvCnt"));
		group.setGroupStatus(JsonParser.parseString(jsonObject, "groupStatus"));
		group.setGroupIntro(JsonParser.parseString(jsonObject, "groupIntro"));
		group.setImgUrl(JsonParser.parseString(jsonObject, "imgUrl"));
		group.setBizId(JsonParser.parseString(jsonObject, "bizId"));
		group.setGroupAnnouncement(JsonParser.parseString(jsonObject, "groupAnnouncement"));

		// The server's isTop goes to topFlag, not to top. The comparator and the isTop database
		// column use top, so a freshly parsed group sorts as unpinned until top is set.
		group.setTopFlag("1".equals(JsonParser.parseString(jsonObject, "isTop")));

		// Friends, followings, guests, hosts and managerable users each follow the same
		// read-as-text-then-parse steps as members, and each list fails on its own without
		// affecting the others.
		tmpStr = JsonParser.parseString(jsonObject, "myFriends");
		if (StringUtils.isNotEmpty(tmpStr)) {
			try {
				JSONArray jsonArray = new JSONArray(tmpStr);
				group.setFriends(GroupMember.fromJsonArray(jsonArray));
			}
			catch (JSONException e) {
				Logger.error("ChatGroup", e.toString(), e);
			}
		}

		tmpStr = JsonParser.parseString(jsonObject, "myFollowings");
		if (StringUtils.isNotEmpty(tmpStr)) {
			try {
				JSONArray jsonArray = new JSONArray(tmpStr);
				group.setFollowings(GroupMember.fromJsonArray(jsonArray));
			}
			catch (JSONException e) {
				Logger.error("ChatGroup", e.toString(), e);
			}
		}

		tmpStr = JsonParser.parseString(jsonObject, "myGuests");
		if (StringUtils.isNotEmpty(tmpStr)) {
			try {
				JSONArray jsonArray = new JSONArray(tmpStr);
				group.setGuests(GroupMember.fromJsonArray(jsonArray));
			}
			catch (JSONException e) {
				Logger.error("ChatGroup", e.toString(), e);
			}
		}

		tmpStr = JsonParser.parseString(jsonObject, "myHosts");
		if (StringUtils.isNotEmpty(tmpStr)) {
			try {
				JSONArray jsonArray = new JSONArray(tmpStr);
				group.setHosts(GroupMember.fromJsonArray(jsonArray));
			}
			catch (JSONException e) {
				Logger.error("ChatGroup", e.toString(), e);
			}
		}

		tmpStr = JsonParser.parseString(jsonObject, "managerableUsers");
		if (StringUtils.isNotEmpty(tmpStr)) {
			try {
				JSONArray jsonArray = new JSONArray(tmpStr);
				group.setManagerableUsers(GroupMember.fromJsonArray(jsonArray));
			}
			catch (JSONException e) {
				Logger.error("ChatGroup", e.toString(), e);
			}
		}

		group.setGroupRoleCode(JsonParser.parseString(jsonObject, "groupRoleCode"));
		group.setGuest("1".equals(JsonParser.parseString(jsonObject, "isGuest")));
		group.setHost("1".equals(JsonParser.parseString(jsonObject, "isHost")));
		group.setSharedCnt(JsonParser.parseString(jsonObject, "sharedCnt"));

		return group;
	}

	/**
	 * Returns null for a null array; otherwise returns groups in array order. Entries that are not
	 * JSON objects are skipped, so the list can be shorter than the array; for example [{...}, 5,
	 * {...}] yields two groups.
	 */
	public static List<ChatGroup> fromJsonArray(JSONArray jsonArray) {
		List<ChatGroup> result = null;
		ChatGroup group = null;
		if (jsonArray == null) {
			return result;
		}

		JSONObject childJson = null;
		int length = jsonArray.length();
		// Presized to the array length, which is the most entries the result can hold.
		result = new ArrayList<ChatGroup>(length);
		for (int i = 0; i < length; i++) {

			childJson = jsonArray.optJSONObject(i);
			if (childJson == null) {
				continue;
			}
			group = ChatGroup.fromJson(childJson);
			if (group != null) {
				result.add(group);
			}
		}
		return result;
	}

	private String groupId;

	private String groupName;

	private String groupType;

	/**
	 * Pin state read by ChatGroupComparator and stored in the isTop column; it is set by the
	 * cursor mappers, not by fromJson.
	 */
	private boolean top = false;

	/**
	 * Kept locally and round-tripped through the unReadNumber column; no server key feeds it.
	 */
	private int unReadNumber = 0;

	/**
	 * Persisted as its JSON text in lastNoticeString; its notice time decides the order within the
	 * pinned and unpinned groups.
	 */
	private Notice2 lastNotice;

	private boolean saveInContact = false;

	/**
	 * The true default lasts only for groups created directly; fromJson and both cursor mappers
	 * overwrite it.
	 */
	private boolean msgNotify = true;

	/**
	 * Stays -1 only until fromJson or a cursor mapper assigns the real value.
	 */
	private int groupCanResvCnt = -1;

	/**
	 * Owner and type names, like bizId and the announcement, come only from JSON and are not
	 * written to im_group.
	 */
	private String groupOwnerName;
	private String groupTypeName;
	private List<GroupMember> members;

	private int groupResvCnt = 0;
	private String groupStatus;
	private String groupIntro;
	private String imgUrl;
	private String bizId;
	private String groupAnnouncement;

	/**
	 * These lists, the role code and the guest and host flags come only from server JSON.
	 * ChatGroupManager does not store them, so groups read back from im_group have them null or
	 * false.
	 */
	private List<GroupMember> friends;
	private List<GroupMember> followings;
	private List<GroupMember> guests;
	private List<GroupMember> hosts;
	private List<GroupMember> managerableUsers;

	private String groupRoleCode;
	private boolean guest;
	private boolean host;

	/**
	 * Server pin flag from isTop; it is not persisted and not used when sorting.
	 */
	private boolean topFlag = false;

	/**
	 * Kept as the text parsed from JSON, with no number conversion.
	 */
	private String sharedCnt;

	/**
	 * Local row key taken from the _id column; it stays null for groups built from JSON.
	 */
	private String rowId;

	public String getSharedCnt() {
		return sharedCnt;
	}

	public void setUnReadNumber(int unReadNumber) {
		this.unReadNumber = unReadNumber;
	}

	public void setLastNotice(Notice2 lastNotice) {
		this.lastNotice = lastNotice;
	}

	public void setSharedCnt(String sharedCnt) {
		this.sharedCnt = sharedCnt;
	}

	public void setMembers(List<GroupMember> members) {
		this.members = members;
	}

	public void setTop(boolean top) {
		this.top = top;
	}

	public String getGroupTypeName() {
		return groupTypeName;
	}

	public void setGroupCanResvCnt(int groupCanResvCnt) {
		this.groupCanResvCnt = groupCanResvCnt;
	}

	public void setGroupTypeName(String groupTypeName) {
		this.groupTypeName = groupTypeName;
	}

	public void setFriends(List<GroupMember> friends) {
		this.friends = friends;
	}

	public void setMsgNotify(boolean msgNotify) {
		this.msgNotify = msgNotify;
	}

	public String getGroupId() {
		return groupId;
	}

	public void setGroupResvCnt(int groupResvCnt) {
		this.groupResvCnt = groupResvCnt;
	}

	public void setGroupOwnerName(String groupOwnerName) {
		this.groupOwnerName = groupOwnerName;
	}

	public void setGuests(List<GroupMember> guests) {
		this.guests = guests;
	}

	public void setSaveInContact(boolean saveInContact) {
		this.saveInContact = saveInContact;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	public void setHosts(List<GroupMember> hosts) {
		this.hosts = hosts;
	}

	public void setGuest(boolean guest) {
		this.guest = guest;
	}

	public boolean isTop() {
		return top;
	}

	public int getUnReadNumber() {
		return unReadNumber;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public void setManagerableUsers(List<GroupMember> managerableUsers) {
		this.managerableUsers = managerableUsers;
	}

	public void setHost(boolean host) {
		this.host = host;
	}

	public Notice2 getLastNotice() {
		return lastNotice;
	}

	public void setGroupType(String groupType) {
		this.groupType = groupType;
	}

	public void setFollowings(List<GroupMember> followings) {
		this.followings = followings;
	}

	public void setTopFlag(boolean topFlag) {
		this.topFlag = topFlag;
	}

	public void setRowId(String rowId) {
		this.rowId = rowId;
	}

	public boolean isMsgNotify() {
		return msgNotify;
	}

	public List<GroupMember> getMembers() {
		return members;
	}

	public void setGroupStatus(String groupStatus) {
		this.groupStatus = groupStatus;
	}

	public String getGroupName() {
		return groupName;
	}

	public void setGroupIntro(String groupIntro) {
		this.groupIntro = groupIntro;
	}

	public int getGroupCanResvCnt() {
		return groupCanResvCnt;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public String getGroupType() {
		return groupType;
	}

	public void setBizId(String bizId) {
		this.bizId = bizId;
	}

	public boolean isSaveInContact() {
		return saveInContact;
	}

	public void setGroupAnnouncement(String groupAnnouncement) {
		this.groupAnnouncement = groupAnnouncement;
	}

	public String getRowId() {
		return rowId;
	}

	public void setGroupRoleCode(String groupRoleCode) {
		this.groupRoleCode = groupRoleCode;
	}

	public int getGroupResvCnt() {
		return groupResvCnt;
	}

	public String getGroupStatus() {
		return groupStatus;
	}

	public String getGroupIntro() {
		return groupIntro;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public String getBizId() {
		return bizId;
	}

	public String getGroupAnnouncement() {
		return groupAnnouncement;
	}

	public List<GroupMember> getFriends() {
		return friends;
	}

	public List<GroupMember> getGuests() {
		return guests;
	}

	public String getGroupRoleCode() {
		return groupRoleCode;
	}

	public boolean isGuest() {
		return guest;
	}

	public boolean isHost() {
		return host;
	}

	public boolean isTopFlag() {
		return topFlag;
	}

	public List<GroupMember> getFollowings() {
		return followings;
	}
}
