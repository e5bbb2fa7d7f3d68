/*
 * Models a user's card profile as a flat set of @Expose string fields that Gson fills from JSON
 * and that getters and setters read and replace one at a time. Every field is a String, counts and
 * flags included, so nothing is parsed or checked here. Any key missing from the JSON stays null.
 * The class holds only strings and is Serializable, so a whole card can be written with Java
 * serialization. BeanSquareEndorsed repeats the same field set and adds three attribute lists.
 */
package com.dalnebex.android.bean.square;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class BeanSquareBizCard implements Serializable {
	@Expose
	private String accountId;
	/**
	 * bigImgIds and bigImgUrls are single strings; nothing here splits them or pairs them, so any
	 * structure inside them is left to the code that reads them.
	 */
	@Expose
	private String bigImgIds;
	@Expose
	private String bigImgUrls;
	@Expose
	private String birthday;
	/**
	 * Counts such as blacklistNum, followerNum, followingsNum and friendNum are stored as text, so
	 * a caller that needs arithmetic must parse them and decide what null or a non-numeric value
	 * means.
	 */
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
	/**
	 * The field is named eMailAddr while its accessors are getEMailAddr and setEMailAddr; with
	 * Gson's default naming the JSON key must match the field name, not the accessor spelling.
	 */
	@Expose
	private String eMailAddr;
	/**
	 * followerAndFollowingNum is its own field, not computed from followerNum and followingsNum,
	 * so the three can disagree if they are set separately.
	 */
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
	/**
	 * hometownCityCode and hometownProvinceCode sit beside the free-text hometown, and nothing
	 * here keeps the codes and the text in step.
	 */
	@Expose
	private String hometownCityCode;
	@Expose
	private String hometownProvinceCode;
	@Expose
	private String industry;
	/**
	 * The flags from isEmailAddrVerified through isVerified are strings, not booleans, so tests
	 * must compare text and must treat null as a case apart from any false value.
	 */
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
	private String signature;
	@Expose
	private String sinaWeiboAccount;
	/**
	 * smallImgUrls has no matching id field, unlike bigImgUrls, which pairs with bigImgIds.
	 */
	@Expose
	private String smallImgUrls;
	@Expose
	private String workingPeriod;

	/**
	 * Each getter returns the field exactly as stored, so it returns null for any key the JSON
	 * lacked and never supplies a default.
	 */
	public String getAccountId() {
		return this.accountId;
	}

	public String getBigImgIds() {
		return this.bigImgIds;
	}

	public String getBigImgUrls() {
		return this.bigImgUrls;
	}

	public String getBirthday() {
		return this.birthday;
	}

	public String getBlacklistNum() {
		return this.blacklistNum;
	}

	public String getCardImgUrl() {
		return this.cardImgUrl;
	}

	public String getCityName() {
		return this.cityName;
	}

	public String getCompanyName() {
		return this.companyName;
	}

	public String getConstellation() {
		return this.constellation;
	}

	/**
	 * getEMailAddr and getMailAddr read two separate fields, and neither falls back to the other
	 * when it is null.
	 */
	public String getEMailAddr() {
		return this.eMailAddr;
	}

	public String getFollowerAndFollowingNum() {
		return this.followerAndFollowingNum;
	}

	public String getFollowerNum() {
		return this.followerNum;
	}

	public String getFollowingsNum() {
		return this.followingsNum;
	}

	public String getFriendNum() {
		return this.friendNum;
	}

	public String getGenderName() {
		return this.genderName;
	}

	public String getGradeName() {
		return this.gradeName;
	}

	public String getGroupId() {
		return this.groupId;
	}

	public String getHeadImgUrl() {
		return this.headImgUrl;
	}

	public String getHometown() {
		return this.hometown;
	}

	public String getHometownCityCode() {
		return this.hometownCityCode;
	}

	public String getHometownProvinceCode() {
		return this.hometownProvinceCode;
	}

	public String getIndustry() {
		return this.industry;
	}

	public String getIsEmailAddrVerified() {
		return this.isEmailAddrVerified;
	}

	public String getIsExpert() {
		return this.isExpert;
	}

	public String getIsIDVerified() {
		return this.isIDVerified;
	}

	public String getIsIdentityVerified() {
		return this.isIdentityVerified;
	}

	public String getIsIncumbency() {
		return this.isIncumbency;
	}

	public String getIsShowRealName() {
		return this.isShowRealName;
	}

	public String getIsSinaWeiboAccountVerified() {
		return this.isSinaWeiboAccountVerified;
	}

	public String getIsVerified() {
		return this.isVerified;
	}

	public String getMailAddr() {
		return this.mailAddr;
	}

	/**
	 * getName and getNickName read separate fields; isShowRealName is only stored here, so
	 * choosing which one to display is left to callers.
	 */
	public String getName() {
		return this.name;
	}

	public String getNickName() {
		return this.nickName;
	}

	public String getOtherCareer() {
		return this.otherCareer;
	}

	public String getPersonalGenderName() {
		return this.personalGenderName;
	}

	public String getPhoneNumber() {
		return this.phoneNumber;
	}

	public String getPoint() {
		return this.point;
	}

	public String getPostCode() {
		return this.postCode;
	}

	public String getProfession() {
		return this.profession;
	}

	public String getRelationId() {
		return this.relationId;
	}

	public String getRelationStatus() {
		return this.relationStatus;
	}

	public String getResidenceCityCode() {
		return this.residenceCityCode;
	}

	public String getResidenceProvinceCode() {
		return this.residenceProvinceCode;
	}

	public String getRoleName() {
		return this.roleName;
	}

	public String getSignature() {
		return this.signature;
	}

	public String getSinaWeiboAccount() {
		return this.sinaWeiboAccount;
	}

	public String getSmallImgUrls() {
		return this.smallImgUrls;
	}

	public String getWorkingPeriod() {
		return this.workingPeriod;
	}

	/**
	 * Each setter stores its argument as given, null and empty strings included, with no trimming
	 * or validation.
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

	/**
	 * Writes eMailAddr only and leaves mailAddr as it was.
	 */
	public void setEMailAddr(String eMailAddr) {
		this.eMailAddr = eMailAddr;
	}

	public void setFollowerAndFollowingNum(String followerAndFollowingNum) {
		this.followerAndFollowingNum = followerAndFollowingNum;
	}

	/**
	 * Changing followerNum does not update followerAndFollowingNum.
	 */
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

	/**
	 * Setting relationId leaves relationStatus unchanged, so the two agree only if a caller sets
	 * both.
	 */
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

	public void setSignature(String signature) {
		this.signature = signature;
	}

	public void setSinaWeiboAccount(String sinaWeiboAccount) {
		this.sinaWeiboAccount = sinaWeiboAccount;
	}

	public void setSmallImgUrls(String smallImgUrls) {
		this.smallImgUrls = smallImgUrls;
	}

	/**
	 * workingPeriod is free text here; no format is enforced, so it is stored exactly as passed.
	 */
	public void setWorkingPeriod(String workingPeriod) {
		this.workingPeriod = workingPeriod;
	}
}
