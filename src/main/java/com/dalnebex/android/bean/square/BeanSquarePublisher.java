/*
 * Holds a publisher's profile as one flat Gson-mapped bean of fifty-one String fields, each with
 * its own getter and setter and no logic in between. Identity, contact details, location codes,
 * social counts, verification flags, images and publishing details all use String, so dates,
 * counts and flags stay unparsed text. Every field is @Expose-annotated, and because the class is
 * Serializable and holds only String fields, an instance can be written out whole.
 */
package com.dalnebex.android.bean.square;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class BeanSquarePublisher implements Serializable {
    @Expose
    private String accountId;
    @Expose
    private String bigImgIds;
    @Expose
    private String bigImgUrls;
    @Expose
    private String birthday;
    @Expose
    private String blacklistNum;
    @Expose
    private String cardImgUrl;
    @Expose
    private String cityName;
    @Expose
    private String companyName;
    @Expose
    private String constellation;
    @Expose
    private String eMailAddr;
    @Expose
    private String followerAndFollowingNum;
    @Expose
    private String followerNum;
    @Expose
    private String followingsNum;
    @Expose
    private String friendNum;
    @Expose
    private String genderName;
    @Expose
    private String gradeName;
    @Expose
    private String groupId;
    @Expose
    private String headImgUrl;
    @Expose
    private String hometown;
    @Expose
    private String hometownCityCode;
    @Expose
    private String hometownProvinceCode;
    @Expose
    private String industry;
    @Expose
    private String isEmailAddrVerified;
    @Expose
    private String isExpert;
    @Expose
    private String isIDVerified;
    @Expose
    private String isIdentityVerified;
    @Expose
    private String isIncumbency;
    @Expose
    private String isShowRealName;
    @Expose
    private String isSinaWeiboAccountVerified;
    @Expose
    private String isVerified;
    @Expose
    private String mailAddr;
    @Expose
    private String name;
    @Expose
    private String nickName;
    @Expose
    private String otherCareer;
    @Expose
    private String personalGenderName;
    @Expose
    private String phoneNumber;
    @Expose
    private String point;
    @Expose
    private String postCode;
    @Expose
    private String profession;
    @Expose
    private String publishDate;
    @Expose
    private String publishWord;
    @Expose
    private String relationId;
    @Expose
    private String relationStatus;
    @Expose
    private String residenceCityCode;
    @Expose
    private String residenceProvinceCode;
    @Expose
    private String roleName;
    @Expose
    private String roleType;
    @Expose
    private String signature;
    @Expose
    private String sinaWeiboAccount;
    @Expose
    private String smallImgUrls;
    @Expose
    private String workingPeriod;

    public String getAccountId() {
        return accountId;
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

    public String getBlacklistNum() {
        return blacklistNum;
    }

    public String getCardImgUrl() {
        return cardImgUrl;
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

    public String getEMailAddr() {
        return eMailAddr;
    }

    public String getFollowerAndFollowingNum() {
        return followerAndFollowingNum;
    }

    public String getFollowerNum() {
        return followerNum;
    }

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

    public String getHometown() {
        return hometown;
    }

    public String getHometownCityCode() {
        return hometownCityCode;
    }

    public String getHometownProvinceCode() {
        return hometownProvinceCode;
    }

    public String getIndustry() {
        return industry;
    }

    public String getIsEmailAddrVerified() {
        return isEmailAddrVerified;
    }

    public String getIsExpert() {
        return isExpert;
    }

    public String getIsIDVerified() {
        return isIDVerified;
    }

    public String getIsIdentityVerified() {
        return isIdentityVerified;
    }

    public String getIsIncumbency() {
        return isIncumbency;
    }

    public String getIsShowRealName() {
        return isShowRealName;
    }

    public String getIsSinaWeiboAccountVerified() {
        return isSinaWeiboAccountVerified;
    }

    public String getIsVerified() {
        return isVerified;
    }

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

    public String getPoint() {
        return point;
    }

    public String getPostCode() {
        return postCode;
    }

    public String getProfession() {
        return profession;
    }

    public String getPublishDate() {
        return publishDate;
    }

    public String getPublishWord() {
        return publishWord;
    }

    public String getRelationId() {
        return relationId;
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

    public String getRoleType() {
        return roleType;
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

    /**
     * Setters assign without checks: passing null clears the value, and any string, including an
     * empty one, is kept as it is.
     */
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

    public void setCardImgUrl(String cardImgUrl) {
        this.cardImgUrl = cardImgUrl;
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

    public void setEMailAddr(String eMailAddr) {
        this.eMailAddr = eMailAddr;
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

    public void setHometown(String hometown) {
        this.hometown = hometown;
    }

    public void setHometownCityCode(String hometownCityCode) {
        this.hometownCityCode = hometownCityCode;
    }

    public void setHometownProvinceCode(String hometownProvinceCode) {
        this.hometownProvinceCode = hometownProvinceCode;
    }

    public void setIndustry(String industry) {
        this.industry = industry;
    }

    public void setIsEmailAddrVerified(String isEmailAddrVerified) {
        this.isEmailAddrVerified = isEmailAddrVerified;
    }

    public void setIsExpert(String isExpert) {
        this.isExpert = isExpert;
    }

    public void setIsIDVerified(String isIDVerified) {
        this.isIDVerified = isIDVerified;
    }

    public void setIsIdentityVerified(String isIdentityVerified) {
        this.isIdentityVerified = isIdentityVerified;
    }

    public void setIsIncumbency(String isIncumbency) {
        this.isIncumbency = isIncumbency;
    }

    public void setIsShowRealName(String isShowRealName) {
        this.isShowRealName = isShowRealName;
    }

    public void setIsSinaWeiboAccountVerified(String isSinaWeiboAccountVerified) {
        this.isSinaWeiboAccountVerified = isSinaWeiboAccountVerified;
    }

    public void setIsVerified(String isVerified) {
        this.isVerified = isVerified;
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

    public void setPublishDate(String publishDate) {
        this.publishDate = publishDate;
    }

    public void setPublishWord(String publishWord) {
        this.publishWord = publishWord;
    }

    public void setRelationId(String relationId) {
        this.relationId = relationId;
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

    public void setRoleType(String roleType) {
        this.roleType = roleType;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setSinaWeiboAccount(String sinaWeiboAccount) {
        this.sinaWeiboAccount = sinaWeiboAccount;
    }

    public void setSmallImgUrls(String smallImgUrls) {
        this.smallImgUrls = smallImgUrls;
    }

    public void setWorkingPeriod(String workingPeriod) {
        this.workingPeriod = workingPeriod;
    }
}
