/*
 * Holds one user's profile as seen within a group: an account id, a nickname, a role code and role
 * name in the group, several Integer flags, and many values typed Object. Gson fills the Object
 * fields with whatever JSON shape arrives, so callers must check the runtime type before casting.
 * With no constructor declared, the implicit no-argument one leaves every field null until a
 * setter or Gson fills it.
 */
package com.dalnebex.android.bean.group;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class Member implements Serializable{

    /**
     * 用信息的获取
     */
    @Expose
    private String accountId;
    /**
     * The field is typed Object, so Gson stores a JSON string as String, a number as Double, an
     * array as ArrayList, an object as LinkedTreeMap and JSON null as null. The same holds for
     * every Object field below.
     */
    @Expose
    private Object bigImgIds;
    @Expose
    private Object bigImgUrls;
    @Expose
    private Object birthday;
    @Expose
    private Object cityName;
    /**
     * Gson matches by field name, so the JSON key is eMailAddr, while the accessors are named
     * getEMailAddr and setEMailAddr.
     */
    @Expose
    private Object eMailAddr;
    @Expose
    private Object genderName;
    @Expose
    private Object headImgUrl;
    @Expose
    private Object hometown;
    @Expose
    private Object hometownCityCode;
    @Expose
    private Object hometownProvinceCode;
    /**
     * Each Integer flag here is nullable. Auto-unboxing a null one, as in getIsHost() == 1, throws
     * NullPointerException.
     */
    @Expose
    private Integer isEmailAddrVerified;
    /**
     * isGuest and isHost are held per Member, apart from the same-named flags on GroupDetail;
     * nothing here keeps them in step.
     */
    @Expose
    private Integer isGuest;
    @Expose
    private Integer isHost;
    /**
     * isIDVerified, isIdentityVerified and isVerified are three separate fields; none is derived
     * from another.
     */
    @Expose
    private Integer isIDVerified;
    @Expose
    private Integer isIdentityVerified;
    @Expose
    private Integer isShowRealName;
    @Expose
    private Integer isSinaWeiboAccountVerified;
    @Expose
    private Integer isVerified;
    @Expose
    private Object mailAddr;
    @Expose
    private Object name;
    /**
     * nickName is a String while name is an Object, so only nickName can be used as text without a
     * type check.
     */
    @Expose
    private String nickName;
    @Expose
    private Object personalGenderName;
    @Expose
    private Object phoneNumber;
    @Expose
    private Object postCode;
    @Expose
    private Object residenceCityCode;
    @Expose
    private Object residenceProvinceCode;
    /**
     * roleCodeInGroup and roleName are independent strings; setting one does not change the other.
     */
    @Expose
    private String roleCodeInGroup;
    @Expose
    private String roleName;
    @Expose
    private Object signature;
    @Expose
    private Object sinaWeiboAccount;
    @Expose
    private Object smallImgUrls;

    public String getAccountId() {
        return accountId;
    }

    /**
     * Returns whatever Gson stored. A JSON array arrives as an ArrayList, not a Java array, so
     * check with instanceof before casting it to List.
     */
    public Object getBigImgIds() {
        return bigImgIds;
    }

    public Object getBigImgUrls() {
        return bigImgUrls;
    }

    public Object getBirthday() {
        return birthday;
    }

    public Object getCityName() {
        return cityName;
    }

    public Object getEMailAddr() {
        return eMailAddr;
    }

    public Object getGenderName() {
        return genderName;
    }

    public Object getHeadImgUrl() {
        return headImgUrl;
    }

    public Object getHometown() {
        return hometown;
    }

    public Object getHometownCityCode() {
        return hometownCityCode;
    }

    public Object getHometownProvinceCode() {
        return hometownProvinceCode;
    }

    public Integer getIsEmailAddrVerified() {
        return isEmailAddrVerified;
    }

    public Integer getIsGuest() {
        return isGuest;
    }

    /**
     * Returns null when unset; unbox it only after a null check.
     */
    public Integer getIsHost() {
        return isHost;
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

    public Object getMailAddr() {
        return mailAddr;
    }

    /**
     * The value is an Object, so getting text from it needs an instanceof String check or
     * String.valueOf, which turns null into "null".
     */
    public Object getName() {
        return name;
    }

    public String getNickName() {
        return nickName;
    }

    public Object getPersonalGenderName() {
        return personalGenderName;
    }

    public Object getPhoneNumber() {
        // A numeric value in the JSON arrives as Double, so String.valueOf can give text such as
        // 1.3E10; check the type first.
        return phoneNumber;
    }

    public Object getPostCode() {
        return postCode;
    }

    public Object getResidenceCityCode() {
        return residenceCityCode;
    }

    public Object getResidenceProvinceCode() {
        return residenceProvinceCode;
    }

    public String getRoleCodeInGroup() {
        return roleCodeInGroup;
    }

    public String getRoleName() {
        return roleName;
    }

    public Object getSignature() {
        return signature;
    }

    public Object getSinaWeiboAccount() {
        return sinaWeiboAccount;
    }

    public Object getSmallImgUrls() {
        return smallImgUrls;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    /**
     * Accepts any object. A Member sent through Java serialization needs every stored value to be
     * Serializable, or writeObject throws NotSerializableException.
     */
    public void setBigImgIds(Object bigImgIds) {
        this.bigImgIds = bigImgIds;
    }

    public void setBigImgUrls(Object bigImgUrls) {
        this.bigImgUrls = bigImgUrls;
    }

    public void setBirthday(Object birthday) {
        this.birthday = birthday;
    }

    public void setCityName(Object cityName) {
        this.cityName = cityName;
    }

    public void setEMailAddr(Object eMailAddr) {
        this.eMailAddr = eMailAddr;
    }

    public void setGenderName(Object genderName) {
        this.genderName = genderName;
    }

    public void setHeadImgUrl(Object headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public void setHometown(Object hometown) {
        this.hometown = hometown;
    }

    public void setHometownCityCode(Object hometownCityCode) {
        this.hometownCityCode = hometownCityCode;
    }

    public void setHometownProvinceCode(Object hometownProvinceCode) {
        this.hometownProvinceCode = hometownProvinceCode;
    }

    public void setIsEmailAddrVerified(Integer isEmailAddrVerified) {
        this.isEmailAddrVerified = isEmailAddrVerified;
    }

    public void setIsGuest(Integer isGuest) {
        this.isGuest = isGuest;
    }

    public void setIsHost(Integer isHost) {
        this.isHost = isHost;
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

    public void setMailAddr(Object mailAddr) {
        this.mailAddr = mailAddr;
    }

    public void setName(Object name) {
        this.name = name;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    /**
     * personalGenderName and genderName are separate fields, filled from separate JSON keys.
     */
    public void setPersonalGenderName(Object personalGenderName) {
        this.personalGenderName = personalGenderName;
    }

    public void setPhoneNumber(Object phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setPostCode(Object postCode) {
        this.postCode = postCode;
    }

    public void setResidenceCityCode(Object residenceCityCode) {
        this.residenceCityCode = residenceCityCode;
    }

    public void setResidenceProvinceCode(Object residenceProvinceCode) {
        this.residenceProvinceCode = residenceProvinceCode;
    }

    public void setRoleCodeInGroup(String roleCodeInGroup) {
        this.roleCodeInGroup = roleCodeInGroup;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setSignature(Object signature) {
        this.signature = signature;
    }

    public void setSinaWeiboAccount(Object sinaWeiboAccount) {
        this.sinaWeiboAccount = sinaWeiboAccount;
    }

    public void setSmallImgUrls(Object smallImgUrls) {
        this.smallImgUrls = smallImgUrls;
    }
}
