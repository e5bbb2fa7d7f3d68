/*
 * Serializable group member with JSON parsing and serialising helpers. fromJsonArray feeds each
 * array element to fromJson and keeps the non-null results. toJsonString writes a reduced set of
 * fields back out as a JSON array string. showRealName defaults to true, and the flags guest, host
 * and idVerified default to false unless the JSON sets them to "1".
 */
package com.dalnebex.android.chat;

import com.dalnebex.android.bean.JsonParser;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.common.lib.log.Logger;
import com.common.lib.util.StringUtils;

public class GroupMember implements Serializable {
    private static final long serialVersionUID = -4155526538737850469L;

    private String accountId;     //用户ID
    private String name;          //姓名
    private String headImgUrl;    //头像
    private String realName;      //真实姓名
    private boolean showRealName = true;  // 是否显示真名,默认为true
    private boolean guest;        //是否是客座投顾
    private boolean host;         //是否是主持人

    /**
     * Raw role code string from the server; its values are not interpreted here.
     */
    private String roleCodeInGroup; // 在群中的角色代码

    private String nickName; // 成员群昵称

    private String roleName; // 群成员角色

    /**
     * Kept as the raw isVerified string, unlike idVerified, which is reduced to a boolean.
     */
    private String verified;// 是否认证

    private boolean idVerified; // 个人身份证认证

    public GroupMember() {
    }

    /**
     * 构造函数,成员变量的复制构造
     * 
     * @param member
     */
    public GroupMember(GroupMember member) {
        // Copies only account id, name, avatar URL and real name; every other field keeps its
        // default, so showRealName becomes true. A null source gives an empty member.
        if (member != null) {
            this.accountId = member.getAccountId();
            this.name = member.getName();
            this.headImgUrl = member.getHeadImgUrl();
            this.realName = member.getRealName();
        }
    }

    /**
     * 从JSON解析成员
     * 
     * @param jsonObject
     * @return
     */
    public static GroupMember fromJson(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        GroupMember member = new GroupMember();
        member.setAccountId(JsonParser.parseString(jsonObject, "accountId"));
        member.setName(JsonParser.parseString(jsonObject, "name"));
        member.setHeadImgUrl(JsonParser.parseString(jsonObject, "headImgUrl"));
        String isShowRealName = JsonParser.parseString(jsonObject, "isShowRealName");
        // Only a non-empty value overrides the default: "1" gives true, "0" gives false, and a
        // missing value keeps true.
        if (StringUtils.isNotEmpty(isShowRealName)) {
            member.setShowRealName("1".equals(isShowRealName));
        }
        member.setRoleCodeInGroup(JsonParser.parseString(jsonObject, "roleCodeInGroup"));
        // Each flag is true only for the exact string "1"; any other value or a missing one gives
        // false.
        member.setGuest("1".equals(JsonParser.parseString(jsonObject, "isGuest")));
        member.setHost("1".equals(JsonParser.parseString(jsonObject, "isHost")));

        member.setVerified(JsonParser.parseString(jsonObject, "isVerified"));
        member.setRoleName(JsonParser.parseString(jsonObject, "roleName"));
        member.setNickName(JsonParser.parseString(jsonObject, "nickName"));
        member.setIDVerified("1".equals(JsonParser.parseString(jsonObject, "isIDVerified")));
        return member;
    }

    /**
     * members must be non-null; null entries are skipped. Only five fields are written, and a null
     * value removes its key because JSONObject.put drops null.
     */
    public static String toJsonString(List<GroupMember> members) {
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < members.size(); i++) {
            GroupMember member1 = members.get(i);
            if (member1 != null) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("accountId", member1.getAccountId());
                    jsonObject.put("name", member1.getName());
                    jsonObject.put("headImgUrl", member1.getHeadImgUrl());
                    // The real-name flag is written as the integer 1 or 0, not as a string.
                    if (member1.isShowRealName()) {
                        jsonObject.put("isShowRealName", Integer.valueOf(1));
                    } else {
                        jsonObject.put("isShowRealName", Integer.valueOf(0));
                    }
                    jsonObject.put("nickName", member1.getNickName());
                } catch (JSONException e2) {
                    Logger.error("Member", e2.toString(), e2);
                }
                jsonArray.put(jsonObject);
            }
        }
        return jsonArray.toString();
    }

    /**
     * Returns null for a null array but an empty list for an empty one. Elements that are not
     * objects come back from optJSONObject as null and are skipped, so [{…}, 5] yields one member.
     */
    public static List<GroupMember> fromJsonArray(JSONArray array) {
        if (array != null) {
            List<GroupMember> memberList = new ArrayList<GroupMember>();
            for (int i = 0; i < array.length(); i++) {
                GroupMember member = fromJson(array.optJSONObject(i));
                if (member != null) {
                    memberList.add(member);
                }
            }
            return memberList;
        }
        return null;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setShowRealName(boolean showRealName) {
        this.showRealName = showRealName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setGuest(boolean guest) {
        this.guest = guest;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public void setHost(boolean host) {
        this.host = host;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setIDVerified(boolean idVerified) {
        this.idVerified = idVerified;
    }

    public boolean isShowRealName() {
        return showRealName;
    }

    public void setRoleCodeInGroup(String roleCodeInGroup) {
        this.roleCodeInGroup = roleCodeInGroup;
    }

    public String getRoleCodeInGroup() {
        return roleCodeInGroup;
    }

    /**
     * sets nickName
     * 
     * @param nickName nickName
     */
    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    /**
     * sets roleName
     * 
     * @param roleName roleName
     */
    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    /**
     * is guest
     * 
     * @return guest
     */
    public boolean isGuest() {
        return this.guest;
    }

    /**
     * sets verified
     * 
     * @param verified verified
     */
    public void setVerified(String verified) {
        this.verified = verified;
    }

    /**
     * is host
     * 
     * @return host
     */
    public boolean isHost() {
        return this.host;
    }

    /**
     * gets nickName
     * 
     * @return nickName
     */
    public String getNickName() {
        return nickName;
    }

    /**
     * gets roleName
     * 
     * @return roleName
     */
    public String getRoleName() {
        return roleName;
    }

    /**
     * is IDVerified
     * 
     * @return boolean type
     */
    public boolean isIDVerified() {
        return this.idVerified;
    }

}
