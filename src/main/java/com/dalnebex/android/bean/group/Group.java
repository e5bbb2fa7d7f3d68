/*
 * Holds one group's summary as nine String values: ids, names, the owner's name, id and image
 * address, a role code and two counts. It is built either empty, through the no-argument
 * constructor and then the setters or Gson, or in one step through the nine-argument constructor.
 */
package com.dalnebex.android.bean.group;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class Group implements Serializable {

        /**
         * Every field starts null, so a Group built this way needs its setters called, or Gson to
         * fill it, before any getter returns a value.
         */
        public Group(){}

        /**
         * All nine parameters are String, so passing them out of order still compiles. The order
         * is groupId, groupName, groupTypeName, groupResvCnt, groupCanResvCnt, groupOwnerImgUrl,
         * groupRoleCode, groupOwnerName, groupOwnerId, which differs from the field order below.
         */
        public Group(String groupId, String groupName, String groupTypeName, String groupResvCnt, String groupCanResvCnt, String groupOwnerImgUrl, String groupRoleCode, String groupOwnerName, String groupOwnerId) {
            this.groupId = groupId;
            this.groupName = groupName;
            this.groupTypeName = groupTypeName;
            this.groupResvCnt = groupResvCnt;
            this.groupCanResvCnt = groupCanResvCnt;
            this.groupOwnerImgUrl = groupOwnerImgUrl;
            this.groupRoleCode = groupRoleCode;
            this.groupOwnerName = groupOwnerName;
            this.groupOwnerId = groupOwnerId;
        }

        /**
         * The count comes back as text, unlike GroupDetail where the same name is an Integer.
         * Turning "3" into 3 needs Integer.parseInt, which throws NumberFormatException on null or
         * non-numeric text.
         */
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

        /**
         * Also text; parse it as described for getGroupCanResvCnt.
         */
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

    @Expose
        private String groupId;
        @Expose
        private String groupName;
        @Expose
        private String groupTypeName;
        @Expose
        private String groupOwnerImgUrl;
        @Expose
        private String groupResvCnt;
        @Expose
        private String groupCanResvCnt;
        @Expose
        private String groupOwnerId;
        @Expose
        private String groupRoleCode;
        @Expose
        private String groupOwnerName;
}
