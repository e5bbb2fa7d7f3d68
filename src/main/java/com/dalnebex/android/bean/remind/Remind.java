/*
 * Holds one reminder entry as carried in BeanReminds. It groups the notice itself (noticeId,
 * noticeWord, messageId, publishNoticeDate) and the relationStatus, actionType and groupId fields
 * that share their names with RelationShip. It also holds a profile of the person concerned:
 * contact details, location codes, image references, verification flags and a list of CommonFriend
 * entries. Every field carries @Expose, so Gson handles each one whether or not unannotated fields
 * are excluded. No parsing or validation happens here; dates, codes and image references stay as
 * received.
 */
package com.dalnebex.android.bean.remind;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

public class Remind  implements Serializable {

    @Expose
    private String headImgUrl;
    @Expose
    private String noticeWord;      //消息；
    /**
     * Kept as the raw string; nothing here parses it as a date, so whatever format arrives is
     * passed through unchanged.
     */
    @Expose
    private String birthday;
    /**
     * The Integer flags isIdentityVerified, isVerified, isSinaWeiboAccountVerified, isIDVerified,
     * isShowRealName and isEmailAddrVerified are boxed and stay null when not set. In that case,
     * unboxing them or comparing them with == against an int literal throws NullPointerException,
     * so test for null first.
     */
    @Expose
    private Integer isIdentityVerified;
    @Expose
    private String accountId;
    @Expose
    private String profession;
    @Expose
    private String cityName;
    /**
     * Location is carried both as codes (residenceProvinceCode, residenceCityCode) and as a
     * display cityName; nothing here keeps them in step, so setting one leaves the others
     * unchanged.
     */
    @Expose
    private String residenceCityCode;
    @Expose
    private String roleName;
    /**
     * Each image field (bigImgUrls, smallImgUrls, bigImgIds) holds a single String, not a list,
     * and nothing here splits or checks it.
     */
    @Expose
    private String bigImgUrls;
    @Expose
    private String phoneNumber;
    @Expose
    private String nickName;
    /**
     * hometown is a separate string beside hometownProvinceCode and hometownCityCode, and none of
     * the three is derived from the others here.
     */
    @Expose
    private String hometownCityCode;
    @Expose
    private String name;                //姓名
    @Expose
    private String residenceProvinceCode;
    /**
     * genderName and personalGenderName are separate fields stored independently.
     */
    @Expose
    private String genderName;
    /**
     * Stored as text, so sorting reminders by this value with String comparison orders them by
     * characters, not by time.
     */
    @Expose
    private String publishNoticeDate;
    /**
     * Declared as Object, so Gson fills it with whatever JSON shape arrives: a Map for an object,
     * a List for an array, a String, a Double for any number, a Boolean, or null. Check the type
     * before casting.
     */
    @Expose
    private Object sinaWeiboAccount;
    @Expose
    private String signature;
    @Expose
    private String relationStatus;    //添加好友的关系
    @Expose
    private String smallImgUrls;
    @Expose
    private Integer isVerified;
    @Expose
    private String hometown;
    @Expose
    private String postCode;
    /**
     * Has no initializer, unlike BeanReminds.reminders, so it is null when not set; check before
     * iterating.
     */
    @Expose
    private List<CommonFriend> commonFriends;
    @Expose
    private Integer isSinaWeiboAccountVerified;
    /**
     * mailAddr and eMailAddr are separate fields stored independently, each with its own getter
     * and setter.
     */
    @Expose
    private String mailAddr;
    @Expose
    private String actionType;
    /**
     * isIDVerified and isIdentityVerified are separate fields, each read and written through its
     * own accessors.
     */
    @Expose
    private Integer isIDVerified;
    @Expose
    private String companyName;         //公司
    @Expose
    private String personalGenderName;
    @Expose
    private String groupId;
    /**
     * noticeId is a boxed Integer while messageId is a String; they are separate identifiers, and
     * nothing here converts one to the other.
     */
    @Expose
    private Integer noticeId;
    @Expose
    private String bigImgIds;
    @Expose
    private String hometownProvinceCode;
    @Expose
    private Integer isShowRealName;
    /**
     * The accessors are named getEMailAddr and setEMailAddr. Under the java.beans rule, two
     * leading capitals keep the name unchanged, so bean tools see a property called EMailAddr,
     * while Gson works from the field name eMailAddr.
     */
    @Expose
    private String eMailAddr;
    @Expose
    private Integer isEmailAddrVerified;
    @Expose
    private String messageId;           //消息id；

    /**
     * Leaves every field null; Gson can create the object through this constructor and then set
     * the fields by reflection.
     */
    public Remind() {
    }

    /**
     * Parameters follow the field declaration order and are assigned one to one. Because most are
     * Strings or Integers, passing two same-typed arguments in swapped positions, such as name and
     * nickName, compiles and silently stores each value under the other field.
     */
    public Remind(String headImgUrl, String noticeWord, String birthday, Integer isIdentityVerified, String accountId, String profession, String cityName, String residenceCityCode, String roleName, String bigImgUrls, String phoneNumber, String nickName, String hometownCityCode, String name, String residenceProvinceCode, String genderName, String publishNoticeDate, Object sinaWeiboAccount, String signature, String relationStatus, String smallImgUrls, Integer isVerified, String hometown, String postCode, List<CommonFriend> commonFriends, Integer isSinaWeiboAccountVerified, String mailAddr, String actionType, Integer isIDVerified, String companyName, String personalGenderName, String groupId, Integer noticeId, String bigImgIds, String hometownProvinceCode, Integer isShowRealName, String eMailAddr, Integer isEmailAddrVerified, String messageId) {
        this.headImgUrl = headImgUrl;
        this.noticeWord = noticeWord;
        this.birthday = birthday;
        this.isIdentityVerified = isIdentityVerified;
        this.accountId = accountId;
        this.profession = profession;
        this.cityName = cityName;
        this.residenceCityCode = residenceCityCode;
        this.roleName = roleName;
        this.bigImgUrls = bigImgUrls;
        this.phoneNumber = phoneNumber;
        this.nickName = nickName;
        this.hometownCityCode = hometownCityCode;
        this.name = name;
        this.residenceProvinceCode = residenceProvinceCode;
        this.genderName = genderName;
        this.publishNoticeDate = publishNoticeDate;
        this.sinaWeiboAccount = sinaWeiboAccount;
        this.signature = signature;
        this.relationStatus = relationStatus;
        this.smallImgUrls = smallImgUrls;
        this.isVerified = isVerified;
        this.hometown = hometown;
        this.postCode = postCode;
        this.commonFriends = commonFriends;
        this.isSinaWeiboAccountVerified = isSinaWeiboAccountVerified;
        this.mailAddr = mailAddr;
        this.actionType = actionType;
        this.isIDVerified = isIDVerified;
        this.companyName = companyName;
        this.personalGenderName = personalGenderName;
        this.groupId = groupId;
        this.noticeId = noticeId;
        this.bigImgIds = bigImgIds;
        this.hometownProvinceCode = hometownProvinceCode;
        this.isShowRealName = isShowRealName;
        this.eMailAddr = eMailAddr;
        this.isEmailAddrVerified = isEmailAddrVerified;
        this.messageId = messageId;
    }

    public String getAccountId() {
        return accountId;
    }

    public String getActionType() {
        return actionType;
    }

    public String getBigImgIds() {
        return bigImgIds;
    }

    public String getBigImgUrls() {
        return bigImgUrls;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getCityName() {
        return cityName;
    }

    /**
     * Returns the stored list itself, possibly null; edits made through it change this Remind.
     */
    public List<CommonFriend> getCommonFriends() {
        return commonFriends;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getEMailAddr() {
        return eMailAddr;
    }

    public String getGenderName() {
        return genderName;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public String getHometown() {
        return hometown;
    }

    public String getHometownCityCode() {
        return hometownCityCode;
    }

    public String getHometownProvinceCode() {
        return hometownProvinceCode;
    }

    public Integer getIsEmailAddrVerified() {
        return isEmailAddrVerified;
    }

    public Integer getIsIDVerified() {
        return isIDVerified;
    }

    public Integer getIsIdentityVerified() {
        return isIdentityVerified;
    }

    public Integer getIsShowRealName() {
        return isShowRealName;
    }

    public Integer getIsSinaWeiboAccountVerified() {
        return isSinaWeiboAccountVerified;
    }

    public Integer getIsVerified() {
        return isVerified;
    }

    public String getMailAddr() {
        return mailAddr;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getName() {
        return name;
    }

    public String getNickName() {
        return nickName;
    }

    public Integer getNoticeId() {
        return noticeId;
    }

    public String getNoticeWord() {
        return noticeWord;
    }

    public String getPersonalGenderName() {
        return personalGenderName;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getPostCode() {
        return postCode;
    }

    public String getProfession() {
        return profession;
    }

    public String getPublishNoticeDate() {
        return publishNoticeDate;
    }

    public String getRelationStatus() {
        return relationStatus;
    }

    public String getResidenceCityCode() {
        return residenceCityCode;
    }

    public String getResidenceProvinceCode() {
        return residenceProvinceCode;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getSignature() {
        return signature;
    }

    /**
     * Returns the raw Object; see the field for the shapes it can hold.
     */
    public Object getSinaWeiboAccount() {
        return sinaWeiboAccount;
    }

    public String getSmallImgUrls() {
        return smallImgUrls;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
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

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    /**
     * Stores the reference without copying, so later changes to the caller's list show up in this
     * Remind.
     */
    public void setCommonFriends(List<CommonFriend> commonFriends) {
        this.commonFriends = commonFriends;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setEMailAddr(String eMailAddr) {
        this.eMailAddr = eMailAddr;
    }

    public void setGenderName(String genderName) {
        this.genderName = genderName;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public void setHometown(String hometown) {
        this.hometown = hometown;
    }

    public void setHometownCityCode(String hometownCityCode) {
        this.hometownCityCode = hometownCityCode;
    }

    public void setHometownProvinceCode(String hometownProvinceCode) {
        this.hometownProvinceCode = hometownProvinceCode;
    }

    public void setIsEmailAddrVerified(Integer isEmailAddrVerified) {
        this.isEmailAddrVerified = isEmailAddrVerified;
    }

    public void setIsIDVerified(Integer isIDVerified) {
        this.isIDVerified = isIDVerified;
    }

    public void setIsIdentityVerified(Integer isIdentityVerified) {
        this.isIdentityVerified = isIdentityVerified;
    }

    public void setIsShowRealName(Integer isShowRealName) {
        this.isShowRealName = isShowRealName;
    }

    public void setIsSinaWeiboAccountVerified(Integer isSinaWeiboAccountVerified) {
        this.isSinaWeiboAccountVerified = isSinaWeiboAccountVerified;
    }

    public void setIsVerified(Integer isVerified) {
        this.isVerified = isVerified;
    }

    public void setMailAddr(String mailAddr) {
        this.mailAddr = mailAddr;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setNoticeId(Integer noticeId) {
        this.noticeId = noticeId;
    }

    public void setNoticeWord(String noticeWord) {
        this.noticeWord = noticeWord;
    }

    public void setPersonalGenderName(String personalGenderName) {
        this.personalGenderName = personalGenderName;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setPostCode(String postCode) {
        this.postCode = postCode;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

    public void setPublishNoticeDate(String publishNoticeDate) {
        this.publishNoticeDate = publishNoticeDate;
    }

    public void setRelationStatus(String relationStatus) {
        this.relationStatus = relationStatus;
    }

    public void setResidenceCityCode(String residenceCityCode) {
        this.residenceCityCode = residenceCityCode;
    }

    public void setResidenceProvinceCode(String residenceProvinceCode) {
        this.residenceProvinceCode = residenceProvinceCode;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    /**
     * Accepts any object; a value that is not Serializable makes Java serialization of this Remind
     * fail with NotSerializableException.
     */
    public void setSinaWeiboAccount(Object sinaWeiboAccount) {
        this.sinaWeiboAccount = sinaWeiboAccount;
    }

    public void setSmallImgUrls(String smallImgUrls) {
        this.smallImgUrls = smallImgUrls;
    }
}
