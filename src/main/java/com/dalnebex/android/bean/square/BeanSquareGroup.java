/*
 * Holds the details of one group as a plain data object: nine String fields, each with a matching
 * getter and setter, and no validation or derived values. Every field carries Gson's @Expose, so
 * even a Gson instance set to include only exposed fields reads and writes all of them, and
 * Serializable lets the whole object go through Java serialization.
 */
package com.dalnebex.android.bean.square;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class BeanSquareGroup implements Serializable {
    @Expose
    private String groupCanResvCnt;
    @Expose
    private String groupId;
    @Expose
    private String groupName;
    @Expose
    private String groupOwnerId;
    @Expose
    private String groupOwnerImgUrl;
    @Expose
    private String groupOwnerName;
    @Expose
    private String groupResvCnt;
    @Expose
    private String groupRoleCode;
    @Expose
    private String groupTypeName;

    public String getGroupCanResvCnt() {
        return groupCanResvCnt;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getGroupOwnerId() {
        return groupOwnerId;
    }

    public String getGroupOwnerImgUrl() {
        return groupOwnerImgUrl;
    }

    public String getGroupOwnerName() {
        return groupOwnerName;
    }

    public String getGroupResvCnt() {
        return groupResvCnt;
    }

    public String getGroupRoleCode() {
        return groupRoleCode;
    }

    public String getGroupTypeName() {
        return groupTypeName;
    }

    public void setGroupCanResvCnt(String groupCanResvCnt) {
        this.groupCanResvCnt = groupCanResvCnt;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setGroupOwnerId(String groupOwnerId) {
        this.groupOwnerId = groupOwnerId;
    }

    public void setGroupOwnerImgUrl(String groupOwnerImgUrl) {
        this.groupOwnerImgUrl = groupOwnerImgUrl;
    }

    public void setGroupOwnerName(String groupOwnerName) {
        this.groupOwnerName = groupOwnerName;
    }

    public void setGroupResvCnt(String groupResvCnt) {
        this.groupResvCnt = groupResvCnt;
    }

    public void setGroupRoleCode(String groupRoleCode) {
        this.groupRoleCode = groupRoleCode;
    }

    public void setGroupTypeName(String groupTypeName) {
        this.groupTypeName = groupTypeName;
    }
}
