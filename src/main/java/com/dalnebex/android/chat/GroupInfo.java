/*
 * Serializable description of a chat group built from JSON: id, type, name, image URL and a list
 * of GroupMember. fromJson is the only parser, and the rest are plain accessors.
 */
package com.dalnebex.android.chat;

import java.io.Serializable;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.common.lib.log.Logger;
import com.common.lib.util.StringUtils;

public class GroupInfo implements Serializable {
    private static final long serialVersionUID = -4643622833091470072L;
    
    private String groupId;            //群组ID
    private List<GroupMember> members; //群成员
    private String groupType;          //群组类型
    private String groupName;          //群名称
    private String groupImgUrl;        //群图片

    /**
     * Returns null only for a null object; missing keys become empty strings through optString
     * rather than null.
     */
    public static GroupInfo fromJson(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }

        GroupInfo groupInfo = new GroupInfo();
        groupInfo.setGroupId(jsonObject.optString("groupId"));
        // Reading members as a string accepts either a nested JSON array or a string holding one,
        // since optString turns an array value into its JSON text.
        String membersStr = jsonObject.optString("members");
        if (StringUtils.isNotEmpty(membersStr)) {
            try {
                // Bad member JSON is logged and leaves members null while the other fields are
                // still filled in.
                JSONArray jsonArray = new JSONArray(membersStr);
                groupInfo.setMembers(GroupMember.fromJsonArray(jsonArray));
            } catch (JSONException e) {
                Logger.error("GroupInfo", e.toString(), e);
            }
        }
        groupInfo.setGroupType(jsonObject.optString("groupType"));
        groupInfo.setGroupName(jsonObject.optString("groupName"));
        groupInfo.setGroupImgUrl(jsonObject.optString("groupImgUrl"));
        return groupInfo;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setMembers(List<GroupMember> members) {
        this.members = members;
    }

    public void setGroupType(String groupType) {
        this.groupType = groupType;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupImgUrl(String groupImgUrl) {
        this.groupImgUrl = groupImgUrl;
    }

    public String getGroupImgUrl() {
        return groupImgUrl;
    }

    public List<GroupMember> getMembers() {
        return members;
    }

    public String getGroupType() {
        return groupType;
    }
}
