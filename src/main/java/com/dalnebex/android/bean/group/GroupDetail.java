/*
 * Holds the full detail of one group: ids, type, name, intro, announcement, status, image address,
 * a role code, two reservation counts, several Integer flags and six lists of Member. Every field
 * starts null except the six lists, which start as empty ArrayLists, so a list getter is non-null
 * unless a setter or Gson stored null there. Only id lacks @Expose, so a Gson built to exclude
 * unexposed fields never reads or writes it, while groupId is still handled.
 */
package com.dalnebex.android.bean.group;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GroupDetail implements Serializable {

    /**
     * bizId is kept apart from groupId and id; none of the three is derived from another here.
     */
    public String getBizId() {
        return bizId;
    }

    public String getGroupAnnouncement() {
        return groupAnnouncement;
    }

    /**
     * The value is an Integer, not an int, so it is null when never set. Unboxing that null into
     * an int throws NullPointerException.
     */
    public Integer getGroupCanResvCnt() {
        return groupCanResvCnt;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupIntro() {
        return groupIntro;
    }

    public String getGroupName() {
        return groupName;
    }

    /**
     * The same nullable Integer rule applies as for getGroupCanResvCnt.
     */
    public Integer getGroupResvCnt() {
        return groupResvCnt;
    }

    public String getGroupRoleCode() {
        return groupRoleCode;
    }

    public String getGroupStatus() {
        return groupStatus;
    }

    public String getGroupType() {
        return groupType;
    }

    public String getGroupTypeName() {
        return groupTypeName;
    }

    public String getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    /**
     * The flag getters return Integer objects. Compare them with equals or after a null check
     * rather than with ==, which compares references for boxed values outside the small cached
     * range and throws NullPointerException when unboxing null.
     */
    public Integer getIsGuest() {
        return isGuest;
    }

    public Integer getIsHost() {
        return isHost;
    }

    public Integer getIsMsgNotify() {
        return isMsgNotify;
    }

    public Integer getIsSaveInContact() {
        return isSaveInContact;
    }

    public Integer getIsTop() {
        return isTop;
    }

    /**
     * Returns the held list itself, not a copy, so adding or removing through it changes this
     * object; the same holds for the other five list getters.
     */
    public List<Member> getManagerableUsers() {
        return managerableUsers;
    }

    public List<Member> getMembers() {
        return members;
    }

    public List<Member> getMyFollowings() {
        return myFollowings;
    }

    public List<Member> getMyFriends() {
        return myFriends;
    }

    public List<Member> getMyGuests() {
        return myGuests;
    }

    public List<Member> getMyHosts() {
        return myHosts;
    }

    public void setBizId(String bizId) {
        this.bizId = bizId;
    }

    public void setGroupAnnouncement(String groupAnnouncement) {
        this.groupAnnouncement = groupAnnouncement;
    }

    public void setGroupCanResvCnt(Integer groupCanResvCnt) {
        this.groupCanResvCnt = groupCanResvCnt;
    }

    /**
     * Changes only groupId; id is a separate field and is not kept in step.
     */
    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setGroupIntro(String groupIntro) {
        this.groupIntro = groupIntro;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setGroupResvCnt(Integer groupResvCnt) {
        this.groupResvCnt = groupResvCnt;
    }

    public void setGroupRoleCode(String groupRoleCode) {
        this.groupRoleCode = groupRoleCode;
    }

    public void setGroupStatus(String groupStatus) {
        this.groupStatus = groupStatus;
    }

    public void setGroupType(String groupType) {
        this.groupType = groupType;
    }

    public void setGroupTypeName(String groupTypeName) {
        this.groupTypeName = groupTypeName;
    }

    /**
     * Changes only id; groupId is a separate field and is not kept in step.
     */
    public void setId(String id) {
        this.id = id;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    /**
     * Stores the boxed value as given, null included; nothing here checks the range of any flag.
     */
    public void setIsGuest(Integer isGuest) {
        this.isGuest = isGuest;
    }

    public void setIsHost(Integer isHost) {
        this.isHost = isHost;
    }

    public void setIsMsgNotify(Integer isMsgNotify) {
        this.isMsgNotify = isMsgNotify;
    }

    public void setIsSaveInContact(Integer isSaveInContact) {
        this.isSaveInContact = isSaveInContact;
    }

    public void setIsTop(Integer isTop) {
        this.isTop = isTop;
    }

    /**
     * Replaces the list reference. Passing null discards the empty default, and later getters then
     * return null.
     */
    public void setManagerableUsers(List<Member> managerableUsers) {
        this.managerableUsers = managerableUsers;
    }

    /**
     * members, myFriends, myFollowings, myGuests, myHosts and managerableUsers are independent
     * lists; a Member placed in one is not added to the others.
     */
    public void setMembers(List<Member> members) {
        this.members = members;
    }

    public void setMyFollowings(List<Member> myFollowings) {
        this.myFollowings = myFollowings;
    }

    public void setMyFriends(List<Member> myFriends) {
        this.myFriends = myFriends;
    }

    public void setMyGuests(List<Member> myGuests) {
        this.myGuests = myGuests;
    }

    public void setMyHosts(List<Member> myHosts) {
        this.myHosts = myHosts;
    }

    /**
     * 群id
     */
    @Expose
    private String groupId;
    /**
     * 群id
     */
    private String id;
    /**
     * 环信群id
     */
    @Expose
    private String bizId;
    /**
     * 群类型
     */
    @Expose
    private String groupType;
    /**
     * 群类型名
     */
    @Expose
    private String groupTypeName;
    /**
     * 预约成员数
     */
    @Expose
    private Integer groupResvCnt;
    /**
     * 可预定人数
     */
    @Expose
    private Integer groupCanResvCnt;
    /**
     * 群组名称
     */
    @Expose
    private String groupName;
    /**
     * 群介绍
     */
    @Expose
    private String groupIntro;
    /**
     * 群角色code
     */
    @Expose
    private String groupRoleCode;
    /**
     * 群状态
     */
    @Expose
    private String groupStatus;
    /**
     * 群公告
     */
    @Expose
    private String groupAnnouncement;
    /**
     * 群的图片
     */
    @Expose
    private String imgUrl;
    /**
     * 是否收到群消息通知
     */
    @Expose
    private Integer isMsgNotify;
    /**
     * 是不是房主
     */
    @Expose
    private Integer isHost;
    /**
     * 是不是客座
     */
    @Expose
    private Integer isGuest;
    /**
     * 是不是聊天置顶
     */
    @Expose
    private Integer isTop;
    /**
     * 是不是保存在通讯录
     */
    @Expose
    private Integer isSaveInContact;
    /**
     * 群成员list
     */
    @Expose
    private List<Member> members = new ArrayList<>();
    /**
     * 我的好友的群子list
     */
    @Expose
    private List<Member> myFriends = new ArrayList<>();
    /**
     * 我关注的人的群子list
     */
    @Expose
    private List<Member> myFollowings = new ArrayList<>();
    /**
     * 可邀请的客座list
     */
    @Expose
    private List<Member> myGuests = new ArrayList<>();
    /**
     * 可邀请的房主list
     */
    @Expose
    private List<Member> myHosts = new ArrayList<>();
    /**
     * 可管理成员的list
     */
    @Expose
    private List<Member> managerableUsers = new ArrayList<>();
}
