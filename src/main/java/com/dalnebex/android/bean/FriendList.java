/*
 * Parses a service response into a list of friend records, each of which may carry its own list of
 * common friends. A caller passes the response JSONObject to one of the two static fromJson
 * factories. The private constructor hands that object to ServiceCallback, and only when
 * isSuccess() reports true is the array under "relationships" (or a caller-chosen key) converted.
 * That conversion goes through Friend.fromJsonArray, which calls Friend.fromJson per element, and
 * Friend.fromJson calls CommonFriend.fromJsonArray for the "commonFriends" array. Every level
 * returns null for null input and skips array entries that are not JSON objects.
 */
package com.dalnebex.android.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Response wrapper: the inherited ServiceCallback state describes the outcome of the call, and
 * friendList holds the parsed entries.
 */
public class FriendList extends ServiceCallback implements Serializable {
    /**
     * Java serialization checks this fixed value instead of one computed from the class shape, so
     * instances serialized under a different value fail to deserialize.
     */
    private static final long serialVersionUID = -5624673571669593676L;

    /**
     * Null until a successful parse assigns it, and still null when the response lacks the array;
     * an empty JSON array yields an empty list instead.
     */
    private List<Friend> friendList;

    /**
     * Returns the stored list itself rather than a copy, so a caller that adds or removes entries
     * changes this object.
     */
    public List<Friend> getFriendList() {
        return friendList;
    }

    /**
     * Stores the given reference as is; null is accepted and simply clears the list.
     */
    public void setFriendList(List<Friend> allFriendList) {
        this.friendList = allFriendList;
    }

    /**
     * No-argument constructor for building an instance by hand; it leaves friendList null.
     */
    public FriendList() {
        super();
    }

    /**
     * Private, so JSON-backed instances are made only through fromJson, which adds the list after
     * the base class has taken in the response.
     */
    private FriendList(JSONObject jo) {
        super(jo);
    }

    /**
     * Reads the fixed key "relationships" and is declared to return ServiceCallback, so callers
     * that need the list must cast to FriendList. A null object gives null. A response for which
     * isSuccess() is false is still returned, with friendList left null even if the array is
     * present.
     */
    public static ServiceCallback fromJson(JSONObject jo) {
        FriendList friendList;
        if (jo == null) {
            friendList = null;
        } else {
            friendList = new FriendList(jo);
            if (friendList.isSuccess()) {
                friendList.setFriendList(Friend.fromJsonArray(jo.optJSONArray("relationships")));
            }
        }
        return friendList;
    }

    /**
     * Same steps as the one-argument fromJson, but the array is read from the given key and the
     * concrete FriendList type is returned, so no cast is needed.
     */
    public static FriendList fromJson(JSONObject jo, String key) {
        FriendList friendList;
        if (jo == null) {
            friendList = null;
        } else {
            friendList = new FriendList(jo);
            if (friendList.isSuccess()) {
                // optJSONArray gives null when the key is absent or holds a non-array value, and
                // Friend.fromJsonArray passes that on as a null list.
                friendList.setFriendList(Friend.fromJsonArray(jo.optJSONArray(key)));
            }
        }
        return friendList;
    }

    /**
     * One person's profile and relationship data as received from the server, plus three local
     * flags (isBlacklist, isAvailable, isChecked) that fromJson never sets.
     */
    public static class Friend implements Serializable {
        private static final long serialVersionUID = 3857157842410708663L;

        private String accountId;
        /**
         * fromJson never fills this field, so it stays null until setSortLetters is called.
         */
        private String sortLetters;
        private String name;
        private String gradeName;
        private String headImgUrl;
        private String eMailAddr;
        private String phoneNumber;
        private String mailAddr;
        private String nickName;
        private String point;
        private String roleName;
        private String groupId;
        private String relationStatus;
        private String actionType;
        /**
         * This field and the other counts (followerNum, friendNum, blacklistNum,
         * followerAndFollowingNum), like point, keep the text the server sent. Nothing here
         * converts them, so callers must parse them and handle non-numeric or null values.
         */
        private String followingsNum;
        private String birthday;
        private String personalGenderName;
        /**
         * Set from JSON only by comparing the received text with "1"; see fromJson.
         */
        private boolean isIDVerified;
        private String industry;
        private String profession;
        private String cityName;
        private String workingPeriod;
        private String genderName;
        private String signature;
        private String homeland;
        private String constellation;
        private String postCode;
        private String smallImgUrls;
        private String bigImgUrls;
        private String noticeWord;
        private String noticeId;
        private String publishNoticeDate;
        private String followerAndFollowingNum;
        private String blacklistNum;
        private String followerNum;
        private String friendNum;
        private String guestType;
        private String companyName;
        private boolean isShowRealName;
        /**
         * Starts true and fromJson never changes it, so every parsed Friend reports isBlacklist()
         * as true until setBlacklist(false) is called.
         */
        private boolean isBlacklist = true;

        /**
         * Starts true and changes only through setAvailable; the JSON parser leaves it alone.
         */
        private boolean isAvailable = true;

        /**
         * False by default and never read from the response; being non-transient, it is serialized
         * along with the other fields.
         */
        private boolean isChecked = false;//是否被选中

        private List<CommonFriend> commonFriendList;

        public boolean isBlacklist() {
            return isBlacklist;
        }

        public void setBlacklist(boolean blacklist) {
            isBlacklist = blacklist;
        }

        public boolean isAvailable() {
            return isAvailable;
        }

        public void setAvailable(boolean available) {
            isAvailable = available;
        }

        public boolean isChecked() {
            return isChecked;
        }

        public void setChecked(boolean checked) {
            isChecked = checked;
        }


        public String getAccountId() {
            return accountId;
        }

        public void setAccountId(String accountId) {
            this.accountId = accountId;
        }

        public String getSortLetters() {
            return sortLetters;
        }

        public void setSortLetters(String sortLetters) {
            this.sortLetters = sortLetters;
        }

        public String getNoticeId() {
            return noticeId;
        }

        public void setNoticeId(String noticeId) {
            this.noticeId = noticeId;
        }

        public String getPublishNoticeDate() {
            return publishNoticeDate;
        }

        public void setPublishNoticeDate(String publishNoticeDate) {
            this.publishNoticeDate = publishNoticeDate;
        }

        public String getNoticeWord() {
            return noticeWord;
        }

        public void setNoticeWord(String noticeWord) {
            this.noticeWord = noticeWord;
        }

        public String getSmallImgUrls() {
            return smallImgUrls;
        }

        public void setSmallImgUrls(String smallImgUrls) {
            this.smallImgUrls = smallImgUrls;
        }

        public String getBigImgUrls() {
            return bigImgUrls;
        }

        public void setBigImgUrls(String bigImgUrls) {
            this.bigImgUrls = bigImgUrls;
        }

        public String getPostCode() {
            return postCode;
        }

        public void setPostCode(String postCode) {
            this.postCode = postCode;
        }

        public String getHomeland() {
            return homeland;
        }

        public void setHomeland(String homeland) {
            this.homeland = homeland;
        }

        public String getConstellation() {
            return constellation;
        }

        public void setConstellation(String constellation) {
            this.constellation = constellation;
        }

        public String getSignature() {
            return signature;
        }

        public void setSignature(String signature) {
            this.signature = signature;
        }

        public String getMailAddr() {
            return mailAddr;
        }

        public void setMailAddr(String mailAddr) {
            this.mailAddr = mailAddr;
        }

        public String getGenderName() {
            return genderName;
        }

        public void setGenderName(String genderName) {
            this.genderName = genderName;
        }

        public String getGradeName() {
            return gradeName;
        }

        public void setGradeName(String gradeName) {
            this.gradeName = gradeName;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public String getWorkingPeriod() {
            return workingPeriod;
        }

        public void setWorkingPeriod(String workingPeriod) {
            this.workingPeriod = workingPeriod;
        }

        public String getProfession() {
            return profession;
        }

        public void setProfession(String profession) {
            this.profession = profession;
        }

        public String getIndustry() {
            return industry;
        }

        public void setIndustry(String industry) {
            this.industry = industry;
        }

        public boolean isIDVerified() {
            return isIDVerified;
        }

        public void setIDVerified(boolean IDVerified) {
            isIDVerified = IDVerified;
        }

        public String getPersonalGenderName() {
            return personalGenderName;
        }

        public void setPersonalGenderName(String personalGenderName) {
            this.personalGenderName = personalGenderName;
        }

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public String getRoleName() {
            return roleName;
        }

        public void setRoleName(String roleName) {
            this.roleName = roleName;
        }

        public String getPoint() {
            return point;
        }

        public void setPoint(String point) {
            this.point = point;
        }

        public String getFollowerAndFollowingNum() {
            return followerAndFollowingNum;
        }

        public void setFollowerAndFollowingNum(String followerAndFollowingNum) {
            this.followerAndFollowingNum = followerAndFollowingNum;
        }

        public String getBlacklistNum() {
            return blacklistNum;
        }

        public void setBlacklistNum(String blacklistNum) {
            this.blacklistNum = blacklistNum;
        }

        public String getFollowerNum() {
            return followerNum;
        }

        public void setFollowerNum(String followerNum) {
            this.followerNum = followerNum;
        }

        public String getFriendNum() {
            return friendNum;
        }

        public void setFriendNum(String friendNum) {
            this.friendNum = friendNum;
        }

        public String getFollowingsNum() {
            return followingsNum;
        }

        public void setFollowingsNum(String followingsNum) {
            this.followingsNum = followingsNum;
        }

        public String getActionType() {
            return actionType;
        }

        public void setActionType(String actionType) {
            this.actionType = actionType;
        }

        public String getRelationStatus() {
            return relationStatus;
        }

        public void setRelationStatus(String relationStatus) {
            this.relationStatus = relationStatus;
        }

        public String getGroupId() {
            return groupId;
        }

        public void setGroupId(String groupId) {
            this.groupId = groupId;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getPhoneNumber() {
            return phoneNumber;
        }

        public void setPhoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
        }

        public String geteMailAddr() {
            return eMailAddr;
        }

        public void seteMailAddr(String eMailAddr) {
            this.eMailAddr = eMailAddr;
        }

        public String getGuestType() {
            return guestType;
        }

        public void setGuestType(String guestType) {
            this.guestType = guestType;
        }

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public boolean isShowRealName() {
            return isShowRealName;
        }

        public void setShowRealName(boolean showRealName) {
            isShowRealName = showRealName;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getHeadImgUrl() {
            return headImgUrl;
        }

        public void setHeadImgUrl(String headImgUrl) {
            this.headImgUrl = headImgUrl;
        }

        public List<CommonFriend> getCommonFriendList() {
            return commonFriendList;
        }

        public void setCommonFriendList(List<CommonFriend> commonFriendList) {
            this.commonFriendList = commonFriendList;
        }

        /**
         * Builds a Friend by passing each known key to JsonParser.parseString, so the stored
         * values are whatever that helper returns for present and missing keys. The two boolean
         * flags become true only for the exact text "1": "1" gives true, while "0", "true" or a
         * missing key all give false, because "1".equals(null) is false. Null input gives null;
         * any non-null object gives a Friend, even one with none of the keys.
         */
        public static Friend fromJson(JSONObject jo) {
            Friend friend;
            if (jo == null) {
                friend = null;
            } else {
                friend = new Friend();
                friend.setAccountId(JsonParser.parseString(jo, "accountId"));
                friend.setHeadImgUrl(JsonParser.parseString(jo, "headImgUrl"));
                friend.setName(JsonParser.parseString(jo, "name"));
                friend.setCompanyName(JsonParser.parseString(jo, "companyName"));
                friend.setConstellation(JsonParser.parseString(jo, "constellation"));
                friend.setWorkingPeriod(JsonParser.parseString(jo, "workingPeriod"));
                friend.setCityName(JsonParser.parseString(jo, "cityName"));
                friend.setIndustry(JsonParser.parseString(jo, "industry"));
                friend.setProfession(JsonParser.parseString(jo, "profession"));
                friend.setGradeName(JsonParser.parseString(jo, "gradeName"));
                friend.setFollowerAndFollowingNum(JsonParser.parseString(jo, "followerAndFollowingNum"));
                friend.setBlacklistNum(JsonParser.parseString(jo, "blacklistNum"));
                friend.setFollowerNum(JsonParser.parseString(jo, "followerNum"));
                friend.setFollowingsNum(JsonParser.parseString(jo, "followingsNum"));
                friend.setFriendNum(JsonParser.parseString(jo, "friendNum"));
                friend.setPoint(JsonParser.parseString(jo, "point"));
                friend.setRoleName(JsonParser.parseString(jo, "roleName"));
                friend.setBirthday(JsonParser.parseString(jo, "birthday"));
                friend.setPersonalGenderName(JsonParser.parseString(jo, "personalGenderName"));
                friend.setIDVerified("1".equals(JsonParser.parseString(jo, "isIDVerified")));
                friend.setShowRealName("1".equals(JsonParser.parseString(jo, "isShowRealName")));
                friend.setSmallImgUrls(JsonParser.parseString(jo, "smallImgUrls"));
                friend.setGenderName(JsonParser.parseString(jo, "genderName"));
                friend.setBigImgUrls(JsonParser.parseString(jo, "bigImgUrls"));
                friend.setHomeland(JsonParser.parseString(jo, "homeland"));
                friend.setSignature(JsonParser.parseString(jo, "signature"));
                friend.setPostCode(JsonParser.parseString(jo, "postCode"));
                friend.setNickName(JsonParser.parseString(jo, "nickName"));
                friend.setPhoneNumber(JsonParser.parseString(jo, "phoneNumber"));
                friend.seteMailAddr(JsonParser.parseString(jo, "eMailAddr"));
                friend.setMailAddr(JsonParser.parseString(jo, "mailAddr"));
                friend.setGuestType(JsonParser.parseString(jo, "guestType"));
                friend.setGroupId(JsonParser.parseString(jo, "groupId"));
                friend.setRelationStatus(JsonParser.parseString(jo, "relationStatus"));
                friend.setActionType(JsonParser.parseString(jo, "actionType"));
                friend.setNoticeWord(JsonParser.parseString(jo, "noticeWord"));
                friend.setNoticeId(JsonParser.parseString(jo, "noticeId"));
                friend.setPublishNoticeDate(JsonParser.parseString(jo, "publishNoticeDate"));
                // A missing or non-array "commonFriends" value leaves commonFriendList null rather
                // than empty.
                friend.setCommonFriendList(CommonFriend.fromJsonArray(jo.optJSONArray("commonFriends")));
            }
            return friend;
        }

        /**
         * Converts each element in order with Friend.fromJson into a new ArrayList. optJSONObject
         * gives null for entries that are not objects, and those are dropped, so the result can be
         * shorter than the input: [{...}, 5, {...}] gives a list of two. A null array gives null,
         * not an empty list, so callers must check before iterating.
         */
        public static List<Friend> fromJsonArray(JSONArray jsonArray) {
            List<Friend> result;
            if (jsonArray == null) {
                result = null;
            } else {
                int length = jsonArray.length();
                // Capacity is sized to the full array length; skipped entries only leave spare
                // capacity.
                result = new ArrayList<>(length);
                Friend friend;
                for (int i = 0; i < length; i++) {
                    friend = Friend.fromJson(jsonArray.optJSONObject(i));
                    if (friend != null) {
                        result.add(friend);
                    }
                }
            }
            return result;
        }
    }

    /**
     * A friend shared with the enclosing Friend, holding just identity, name, avatar and a system
     * message id, all as strings.
     */
    public static class CommonFriend implements Serializable {
        private static final long serialVersionUID = 3155479710293477577L;

        private String accountId;

        private String name;


        private String id;

        private String headImgUrl;
        private String systemMessageId;

        public String getAccountId() {
            return accountId;
        }

        public void setAccountId(String accountId) {
            this.accountId = accountId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getHeadImgUrl() {
            return headImgUrl;
        }

        public void setHeadImgUrl(String headImgUrl) {
            this.headImgUrl = headImgUrl;
        }

        public String getSystemMessageId() {
            return systemMessageId;
        }

        public void setSystemMessageId(String systemMessageId) {
            this.systemMessageId = systemMessageId;
        }

        /**
         * Copies five keys through JsonParser.parseString. Null input gives null, and any non-null
         * object gives an instance, even an empty one.
         */
        public static CommonFriend fromJson(JSONObject jo) {
            CommonFriend commonFriend;
            if (jo == null) {
                commonFriend = null;
            } else {
                commonFriend = new CommonFriend();
                commonFriend.setId(JsonParser.parseString(jo, "id"));
                commonFriend.setSystemMessageId(JsonParser.parseString(jo, "systemMessageId"));
                commonFriend.setHeadImgUrl(JsonParser.parseString(jo, "headImgUrl"));
                commonFriend.setName(JsonParser.parseString(jo, "name"));
                commonFriend.setAccountId(JsonParser.parseString(jo, "accountId"));
            }
            return commonFriend;
        }

        /**
         * Same rules as Friend.fromJsonArray: a null array gives null, non-object entries are
         * skipped and array order is kept.
         */
        public static List<CommonFriend> fromJsonArray(JSONArray jsonArray) {
            List<CommonFriend> result;
            if (jsonArray == null) {
                result = null;
            } else {
                int length = jsonArray.length();
                result = new ArrayList<>(length);
                CommonFriend commonFriend;
                for (int i = 0; i < length; i++) {
                    commonFriend = CommonFriend.fromJson(jsonArray.optJSONObject(i));
                    if (commonFriend != null) {
                        result.add(commonFriend);
                    }
                }
            }
            return result;
        }
    }
}
