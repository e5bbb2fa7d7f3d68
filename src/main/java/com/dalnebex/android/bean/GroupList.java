/*
 * Parses a group listing response into GroupAll entries, each wrapping one Group and its post
 * counters. GroupList.fromJson lets ServiceCallback take in the response and then, on success,
 * hands the "groups" array to GroupAll.fromJsonArray. That method calls GroupAll.fromJson per
 * element, which in turn calls Group.fromJson, and Group.fromJson also decodes the members text
 * into GroupMember objects. Each level returns null for null input and drops array entries that
 * are not JSON objects.
 */
package com.dalnebex.android.bean;

import com.common.lib.util.StringUtils;
import com.common.lib.log.Logger;
import com.dalnebex.android.chat.GroupMember;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GroupList extends ServiceCallback implements Serializable {
    public static final String TAG = "AppVersionList";
    private static final long serialVersionUID = 1L;
    /**
     * Null until a successful parse finds a "groups" array; see fromJson.
     */
    private List<GroupAll> groupAllList;

    public List<GroupAll> getGroupAllList() {
        return groupAllList;
    }

    public void setGroupAllList(List<GroupAll> groupAllList) {
        this.groupAllList = groupAllList;
    }

    public GroupList() {
        super();
    }

    private GroupList(JSONObject jo) {
        super(jo);
    }


    /**
     * Declared to return the base type, so callers cast to GroupList to get the list. The object
     * is returned even when isSuccess() is false, with groupAllList left null. A missing or
     * non-array "groups" value also leaves it null.
     */
    public static ServiceCallback fromJson(JSONObject jo) {
        GroupList result;
        if (jo == null) {
            result = null;
        } else {
            result = new GroupList(jo);
            if (result.isSuccess()) {
            	result.setGroupAllList(GroupAll.fromJsonArray(jo.optJSONArray("groups")));
            }
        }
        return result;
    }

    /**
     * One group's descriptive fields as strings, with members kept both as the raw response text
     * and as the parsed GroupMember list.
     */
    public static class Group implements Serializable {
        public static final String TAG = "Group";
        private static final long serialVersionUID = 1L;
        private String groupId;
        private String groupTitle;
        private String imgUrl;
        private String groupIntro;
        private String groupStatus;
        private String groupType;
        private String groupResvCnt;
        private String groupCanResvCnt;
        /**
         * memberList is derived from this text only inside fromJson; later calls to either setter
         * do not keep the two in step.
         */
        private String members;
        /**
         * Null when members is empty or fails to parse as a JSON array.
         */
        private List<GroupMember> memberList;

        public String getMembers() {
            return members;
        }

        public void setMembers(String members) {
            this.members = members;
        }

        public List<GroupMember> getMemberList() {
            return memberList;
        }

        public void setMemberList(List<GroupMember> memberList) {
            this.memberList = memberList;
        }

        public String getGroupId() {
            return groupId;
        }

        public void setGroupId(String groupId) {
            this.groupId = groupId;
        }

        public String getGroupTitle() {
            return groupTitle;
        }

        public void setGroupTitle(String groupTitle) {
            this.groupTitle = groupTitle;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getGroupIntro() {
            return groupIntro;
        }

        public void setGroupIntro(String groupIntro) {
            this.groupIntro = groupIntro;
        }

        public String getGroupStatus() {
            return groupStatus;
        }

        public void setGroupStatus(String groupStatus) {
            this.groupStatus = groupStatus;
        }

        public String getGroupResvCnt() {
            return groupResvCnt;
        }

        public void setGroupResvCnt(String groupResvCnt) {
            this.groupResvCnt = groupResvCnt;
        }

        public String getGroupCanResvCnt() {
            return groupCanResvCnt;
        }

        public void setGroupCanResvCnt(String groupCanResvCnt) {
            this.groupCanResvCnt = groupCanResvCnt;
        }

        public String getGroupType() {
            return groupType;
        }

        public void setGroupType(String groupType) {
            this.groupType = groupType;
        }

        public Group() {

        }


        /**
         * Null input gives null; any non-null object gives a Group, even when the members text
         * cannot be parsed.
         */
        public static Group fromJson(JSONObject jo) {
            Group result;
            if (jo == null) {
                result = null;
            } else {
                result = new Group();
                result.setGroupId(JsonParser.parseString(jo, "groupId"));
                // The response key is "groupName" but the field is groupTitle, so renaming either
                // side must keep this mapping.
                result.setGroupTitle(JsonParser.parseString(jo, "groupName"));
                result.setImgUrl(JsonParser.parseString(jo, "imgUrl"));
                result.setGroupIntro(JsonParser.parseString(jo, "groupIntro"));
                result.setGroupStatus(JsonParser.parseString(jo, "groupStatus"));
                result.setGroupType(JsonParser.parseString(jo, "groupType"));
                result.setMembers(JsonParser.parseString(jo, "members"));
                // "members" holds a JSON array encoded as a string
                if (StringUtils.isNotEmpty(result.getMembers())) {
                    // A malformed members value is logged and swallowed, so parsing continues and
                    // the Group is returned with members kept as text but memberList null.
                    try {
                        result.setMemberList(GroupMember.fromJsonArray(new JSONArray(result.getMembers())));
                    } catch (JSONException jsonException) {
                        // Inside this nested class TAG resolves to Group.TAG, which shadows the
                        // outer GroupList.TAG.
                        Logger.error(TAG, jsonException.toString(), jsonException);
                    }
                }
                result.setGroupResvCnt(JsonParser.parseString(jo, "groupResvCnt"));
                result.setGroupCanResvCnt(JsonParser.parseString(jo, "groupCanResvCnt"));
            }
            return result;
        }

        /**
         * Same rules as GroupAll.fromJsonArray: a null array gives null, non-object entries are
         * skipped and order is kept.
         */
        public static List<Group> fromJsonArray(JSONArray jsonArray) {
            List<Group> result;
            if (jsonArray == null) {
                result = null;
            } else {
                int length = jsonArray.length();
                result = new ArrayList<>(length);
                Group group;
                for (int i = 0; i < length; i++) {
                    group = Group.fromJson(jsonArray.optJSONObject(i));
                    if (group != null) {
                        result.add(group);
                    }
                }
            }
            return result;
        }
    }

    /**
     * Pairs a Group with per-post data: a post id and four counters kept as the server's text,
     * which nothing here converts to numbers.
     */
    public static class GroupAll implements Serializable {
        private static final long serialVersionUID = 543727103427325269L;
        private Group group;
        private String commentedCnt;//评论数目
        private String sharedCnt;//分享数
        private String endorsedCnt;//赞数目
        private String collectedCnt;//收藏数目
        private String postId;

        public String getCommentedCnt() {
            return commentedCnt;
        }

        public void setCommentedCnt(String commentedCnt) {
            this.commentedCnt = commentedCnt;
        }

        public String getSharedCnt() {
            return sharedCnt;
        }

        public void setSharedCnt(String sharedCnt) {
            this.sharedCnt = sharedCnt;
        }

        public String getEndorsedCnt() {
            return endorsedCnt;
        }

        public void setEndorsedCnt(String endorsedCnt) {
            this.endorsedCnt = endorsedCnt;
        }

        public String getCollectedCnt() {
            return collectedCnt;
        }

        public void setCollectedCnt(String collectedCnt) {
            this.collectedCnt = collectedCnt;
        }

        public String getPostId() {
            return postId;
        }

        public void setPostId(String postId) {
            this.postId = postId;
        }

        public Group getGroup() {
            return group;
        }

        public void setGroup(Group group) {
            this.group = group;
        }

        public GroupAll() {

        }


        /**
         * The counters and postId are always read from the outer object, even when the group comes
         * from a nested "group" object. Both branches pass a non-null object to Group.fromJson,
         * which returns null only for null input, so a parsed GroupAll never has a null group.
         */
        public static GroupAll fromJson(JSONObject jo) {
            GroupAll result;
            if (jo == null) {
                result = null;
            } else {
                result = new GroupAll();
                // the group may be nested under "group" or be the object itself
                if (jo.optJSONObject("group") == null) {
                    result.setGroup(Group.fromJson(jo));
                } else {
                    result.setGroup(Group.fromJson(jo.optJSONObject("group")));
                }
                result.setCollectedCnt((JsonParser.parseString(jo, "collectedCnt")));
                result.setCommentedCnt(JsonParser.parseString(jo, "commentedCnt"));
                result.setEndorsedCnt(JsonParser.parseString(jo, "endorsedCnt"));
                result.setSharedCnt(JsonParser.parseString(jo, "sharedCnt"));
                result.setPostId(JsonParser.parseString(jo, "postId"));
            }
            return result;
        }

        /**
         * Converts each element with GroupAll.fromJson, in array order, into an ArrayList sized to
         * the array length. optJSONObject gives null for non-object entries, which are skipped, so
         * [{...}, "x"] yields one entry. A null array yields null rather than an empty list.
         */
        public static List<GroupAll> fromJsonArray(JSONArray jsonArray) {
            List<GroupAll> result;
            if (jsonArray == null) {
                result = null;
            } else {
                int length = jsonArray.length();
                result = new ArrayList<>(length);
                GroupAll groupAll;
                for (int i = 0; i < length; i++) {
                    groupAll = GroupAll.fromJson(jsonArray.optJSONObject(i));
                    if (groupAll != null) {
                        result.add(groupAll);
                    }
                }
            }
            return result;
        }
    }
}
