/*
 * Maps one user-profile JSON object onto a flat set of fields that callers read through getters.
 * fromJson returns null for null input and otherwise copies each key with JsonParser.parseString,
 * so counts, points, dates and codes all stay strings. Five yes/no keys become booleans by
 * comparing the parsed string to "1", while two verification keys are kept as raw strings. Several
 * JSON keys differ from the fields they fill, so the key used in fromJson, not the field name,
 * decides where the data comes from.
 */
package com.dalnebex.android.bean;

import java.io.Serializable;

import org.json.JSONObject;

/** 基本用户信息 */
public class BaseUserInfo implements Serializable {

    private static final long serialVersionUID = 1L;
    /** 账号id */
    private String accountId;
    /** 名字 */
    private String name;
    /** 角色名称 */
    private String roleName;
    /** 籍贯 */
    private String homeland;
    /** 公司名字 */
    private String companyName;
    /** 星座 */
    private String constellation;
    /** 行业 */
    private String industry;
    /** 性别标志 */
    private String genderName;
    /** 是否显示真实名字 */
    private boolean isShowRealName;
    /** 城市 */
    private String cityName;
    /** 职业 */
    private String profession;
    /** 小图地址 */
    private String smallImgUrls;
    /** 大图地址 */
    private String bigImgUrls;
    /** 大图ID */
    private String bigImgIds;
    /**
     * Copied as a string from the "signature" key, with no length or content check.
     */
    private String signature;
    /** 关注数 */
    private String followingsNum;
    /** 黑名单数 */
    private String blacklistNum;
    /** 关注者数 */
    private String followerNum;
    /**
     * Read from its own "followerAndFollowingNum" key; it is not computed from followerNum and
     * followingsNum.
     */
    private String followerAndFollowingNum;
    /** 好友数 */
    private String friendNum;
    /** 用户等级 */
    private String gradeName;
    /** 积分 */
    private String point;
    /** 用户头像图片地址 */
    private String headImgUrl;
    /** 与当前用户的关注关系 */
    private String relationStatus;
    /** 身份证是否已认证 */
    private boolean isVerified;
    /** 生日 */
    private String birthday;
    /** 邮政编码 */
    private String postCode;
    /** 个人性别 */
    private String personalGenderName;
    /** 新浪微博账号 */
    private String sinaWeiboAccount;
    /** 邮箱地址 */
    private String emailAddr;
    /** 邮箱是否已认证 */
    private boolean isEmailAddrVerified;
    /** 新浪微博是否已认证 */
    private boolean isSinaWeiboAccountVerified;
    /**
     * Filled from "mailAddr", a separate key from the "eMailAddr" key that fills emailAddr.
     */
    private String mailAddr;
    /**
     * Kept as a string from "phoneNumber", with no format check.
     */
    private String phoneNumber;
    /** 昵称 */
    private String nickName;
    /** 其他职业名称 */
    private String otherCareer;
    /** 工作年限 */
    private String workingPeriod;
    /** 组id */
    private String groupId;
    /** 是否在职 */
    private boolean isIncumbency;
    /** 职务是否认证 */
    private String isZhiwuVerified;
    /** 实名是否认证 */
    private String isShenfenVerified;

    /**
     * No field is required, so a non-null object always produces an instance, even when it holds
     * none of the expected keys.
     */
    public static BaseUserInfo fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        BaseUserInfo baseuser = new BaseUserInfo();
        baseuser.setAccountId(JsonParser.parseString(json, "accountId"));
        baseuser.setName(JsonParser.parseString(json, "name"));
        baseuser.setRoleName(JsonParser.parseString(json, "roleName"));
        baseuser.setCompanyName(JsonParser.parseString(json, "companyName"));
        baseuser.setConstellation(JsonParser.parseString(json, "constellation"));
        baseuser.setIndustry(JsonParser.parseString(json, "industry"));
        // genderName and personalGenderName come from two separate keys and are not reconciled
        // here.
        baseuser.setGenderName(JsonParser.parseString(json, "genderName"));
        baseuser.setPersonalGenderName(JsonParser.parseString(json, "personalGenderName"));
        baseuser.setCityName(JsonParser.parseString(json, "cityName"));
        baseuser.setProfession(JsonParser.parseString(json, "profession"));
        // smallImgUrls, bigImgUrls and bigImgIds are each kept as one string from their key;
        // nothing here splits them into lists.
        baseuser.setSmallImgUrls(JsonParser.parseString(json, "smallImgUrls"));
        baseuser.setBigImgUrls(JsonParser.parseString(json, "bigImgUrls"));
        baseuser.setBigImgIds(JsonParser.parseString(json, "bigImgIds"));
        baseuser.setSignature(JsonParser.parseString(json, "signature"));
        baseuser.setFollowingsNum(JsonParser.parseString(json, "followingsNum"));
        baseuser.setBlacklistNum(JsonParser.parseString(json, "blacklistNum"));
        baseuser.setFollowerNum(JsonParser.parseString(json, "followerNum"));
        baseuser.setFriendNum(JsonParser.parseString(json, "friendNum"));
        baseuser.setGradeName(JsonParser.parseString(json, "gradeName"));
        baseuser.setPoint(JsonParser.parseString(json, "point"));
        baseuser.setHeadImgUrl(JsonParser.parseString(json, "headImgUrl"));
        // relationStatus is kept as the received string; this class defines no values for it.
        baseuser.setRelationStatus(JsonParser.parseString(json, "relationStatus"));
        // The isVerified field is set from the "isIDVerified" key, and only a parsed value of "1"
        // makes it true.
        baseuser.setVerified("1".equals(JsonParser.parseString(json, "isIDVerified")));
        baseuser.setFollowerAndFollowingNum(JsonParser.parseString(json, "followerAndFollowingNum"));
        // Like the other flags, isShowRealName is true only for "1"; values such as "true" or "0"
        // leave it false.
        baseuser.setShowRealName("1".equals(JsonParser.parseString(json, "isShowRealName")));
        // isEmailAddrVerified and the account flag on the next step use the same exact "1" test as
        // the other flags.
        baseuser.setEmailAddrVerified("1".equals(JsonParser.parseString(json, "isEmailAddrVerified")));
        baseuser.setSinaWeiboAccountVerified("1".equals(JsonParser.parseString(json, "isSinaWeiboAccountVerified")));
        baseuser.setPostCode(JsonParser.parseString(json, "postCode"));
        baseuser.setSinaWeiboAccount(JsonParser.parseString(json, "sinaWeiboAccount"));
        baseuser.setMailAddr(JsonParser.parseString(json, "mailAddr"));
        // The JSON key is "eMailAddr" with a capital M, unlike the field and setter names.
        baseuser.setEmailAddr(JsonParser.parseString(json, "eMailAddr"));
        // homeland is filled from the "hometown" key.
        baseuser.setHomeland(JsonParser.parseString(json, "hometown"));
        baseuser.setBirthday(JsonParser.parseString(json, "birthday"));
        baseuser.setPhoneNumber(JsonParser.parseString(json, "phoneNumber"));
        baseuser.setNickName(JsonParser.parseString(json, "nickName"));
        baseuser.setOtherCareer(JsonParser.parseString(json, "otherCareer"));
        baseuser.setWorkingPeriod(JsonParser.parseString(json, "workingPeriod"));
        baseuser.setGroupId(JsonParser.parseString(json, "groupId"));
        baseuser.setIncumbency("1".equals(JsonParser.parseString(json, "isIncumbency")));
        // The "isVerified" key fills isZhiwuVerified as a raw string, while the isVerified field
        // comes from "isIDVerified" above; mixing these up swaps two different checks.
        baseuser.setIsZhiwuVerified(JsonParser.parseString(json, "isVerified"));
        // isShenfenVerified comes from "isIdentityVerified" and is also kept as a string, so
        // callers must compare its text themselves instead of reading a boolean.
        baseuser.setIsShenfenVerified(JsonParser.parseString(json, "isIdentityVerified"));
        return baseuser;
    }

    public String getAccountId() {
        return accountId;
    }

    public String getBigImgIds() {
        return bigImgIds;
    }

    public String getBigImgUrls() {
        return bigImgUrls;
    }

    /**
     * Returned as received; no date parsing happens in this class.
     */
    public String getBirthday() {
        return birthday;
    }

    public String getBlacklistNum() {
        return blacklistNum;
    }

    public String getCityName() {
        return cityName;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getConstellation() {
        return constellation;
    }

    /**
     * Holds the "eMailAddr" value; mailAddr is a separate field.
     */
    public String getEmailAddr() {
        return emailAddr;
    }

    /**
     * Value of its own key, not a sum of the follower and following counts.
     */
    public String getFollowerAndFollowingNum() {
        return followerAndFollowingNum;
    }

    public String getFollowerNum() {
        return followerNum;
    }

    /**
     * Returns the count as the received string, so callers must parse it themselves and handle
     * null or non-numeric text; the same holds for the other count getters.
     */
    public String getFollowingsNum() {
        return followingsNum;
    }

    public String getFriendNum() {
        return friendNum;
    }

    public String getGenderName() {
        return genderName;
    }

    public String getGradeName() {
        return gradeName;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    /**
     * Holds the value of the "hometown" key.
     */
    public String getHomeland() {
        return homeland;
    }

    public String getIndustry() {
        return industry;
    }

    /**
     * Returns the raw string from "isIdentityVerified", not a boolean; whatever text was received
     * is passed through.
     */
    public String getIsShenfenVerified() {
        return isShenfenVerified;
    }

    /**
     * Returns the raw string from the "isVerified" key, unlike isVerified(), which reports the
     * flag built from "isIDVerified".
     */
    public String getIsZhiwuVerified() {
        return isZhiwuVerified;
    }

    /**
     * Holds the "mailAddr" value, which fromJson reads separately from the email address.
     */
    public String getMailAddr() {
        return mailAddr;
    }

    public String getName() {
        return name;
    }

    public String getNickName() {
        return nickName;
    }

    public String getOtherCareer() {
        return otherCareer;
    }

    public String getPersonalGenderName() {
        return personalGenderName;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    /**
     * Points are also kept as a string, not a number.
     */
    public String getPoint() {
        return point;
    }

    public String getPostCode() {
        return postCode;
    }

    public String getProfession() {
        return profession;
    }

    public String getRelationStatus() {
        return relationStatus;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getSignature() {
        return signature;
    }

    public String getSinaWeiboAccount() {
        return sinaWeiboAccount;
    }

    public String getSmallImgUrls() {
        return smallImgUrls;
    }

    public String getWorkingPeriod() {
        return workingPeriod;
    }

    public boolean isEmailAddrVerified() {
        return isEmailAddrVerified;
    }

    public boolean isIncumbency() {
        return isIncumbency;
    }

    public boolean isShowRealName() {
        return isShowRealName;
    }

    public boolean isSinaWeiboAccountVerified() {
        return isSinaWeiboAccountVerified;
    }

    /**
     * Reports the flag parsed from "isIDVerified", not from the "isVerified" key.
     */
    public boolean isVerified() {
        return isVerified;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setBigImgIds(String bigImgIds) {
        this.bigImgIds = bigImgIds;
    }

    public void setBigImgUrls(String bigImgUrls) {
        this.bigImgUrls = bigImgUrls;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setBlacklistNum(String blacklistNum) {
        this.blacklistNum = blacklistNum;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setConstellation(String constellation) {
        this.constellation = constellation;
    }

    public void setEmailAddr(String emailAddr) {
        this.emailAddr = emailAddr;
    }

    public void setEmailAddrVerified(boolean isEmailAddrVerified) {
        this.isEmailAddrVerified = isEmailAddrVerified;
    }

    public void setFollowerAndFollowingNum(String followerAndFollowingNum) {
        this.followerAndFollowingNum = followerAndFollowingNum;
    }

    public void setFollowerNum(String followerNum) {
        this.followerNum = followerNum;
    }

    public void setFollowingsNum(String followingsNum) {
        this.followingsNum = followingsNum;
    }

    public void setFriendNum(String friendNum) {
        this.friendNum = friendNum;
    }

    public void setGenderName(String genderName) {
        this.genderName = genderName;
    }

    public void setGradeName(String gradeName) {
        this.gradeName = gradeName;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public void setHomeland(String homeland) {
        this.homeland = homeland;
    }

    public void setIncumbency(boolean isIncumbency) {
        this.isIncumbency = isIncumbency;
    }

    public void setIndustry(String industry) {
        this.industry = industry;
    }

    /**
     * Takes the raw string; no "1" conversion is applied here or in fromJson.
     */
    public void setIsShenfenVerified(String isShenfenVerified) {
        this.isShenfenVerified = isShenfenVerified;
    }

    /**
     * Takes the raw string that fromJson reads from the "isVerified" key.
     */
    public void setIsZhiwuVerified(String isZhiwuVerified) {
        this.isZhiwuVerified = isZhiwuVerified;
    }

    public void setMailAddr(String mailAddr) {
        this.mailAddr = mailAddr;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setOtherCareer(String otherCareer) {
        this.otherCareer = otherCareer;
    }

    public void setPersonalGenderName(String personalGenderName) {
        this.personalGenderName = personalGenderName;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public void setPostCode(String postCode) {
        this.postCode = postCode;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

    public void setRelationStatus(String relationStatus) {
        this.relationStatus = relationStatus;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setShowRealName(boolean isShowRealName) {
        this.isShowRealName = isShowRealName;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setSinaWeiboAccount(String sinaWeiboAccount) {
        this.sinaWeiboAccount = sinaWeiboAccount;
    }

    public void setSinaWeiboAccountVerified(boolean isSinaWeiboAccountVerified) {
        this.isSinaWeiboAccountVerified = isSinaWeiboAccountVerified;
    }

    public void setSmallImgUrls(String smallImgUrls) {
        this.smallImgUrls = smallImgUrls;
    }

    /**
     * Sets the flag that fromJson derives from "isIDVerified".
     */
    public void setVerified(boolean isVerified) {
        this.isVerified = isVerified;
    }

    /**
     * Working period is stored as a string, so its unit and format are whatever the server sends.
     */
    public void setWorkingPeriod(String workingPeriod) {
        this.workingPeriod = workingPeriod;
    }

}
