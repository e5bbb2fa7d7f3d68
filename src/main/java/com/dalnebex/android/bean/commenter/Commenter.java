/*
 * Models one comment together with its author's profile: the comment text, id and publish date,
 * the author's names, images and verification flags, and a list of ParentComment entries. It
 * extends BeanBase, so it also has code, message and captcha, but neither constructor sets them;
 * while code is null, isSuccess, isFailure and isOutOfDate all return false until setCode is
 * called. Fields typed Object accept a value of any type, so readers must check the runtime type
 * before casting. The accessors pass every field through unchanged, so any of them may be null.
 */
package com.dalnebex.android.bean.commenter;

import com.google.gson.annotations.Expose;
import com.dalnebex.android.bean.base.BeanBase;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Commenter extends BeanBase implements Serializable {
    @Expose
    private String accountId;
    @Expose
    private String bigImgIds;
    @Expose
    private String bigImgUrls;
    /**
     * Declared as Object, so under Gson's default handling it is filled with a String, Double,
     * Boolean, map, list or null, depending on the JSON token; cast only after an instanceof
     * check.
     */
    @Expose
    private Object birthday;
    @Expose
    private String cityName;
    @Expose
    private String commentContent;
    @Expose
    private String commentId;

    /**
     * By default Gson takes the JSON key from the field name eMailAddr, not from the getter
     * getEMailAddr, so renaming this field changes the key that is read and written.
     */
    @Expose
    private Object eMailAddr;
    @Expose
    private Object genderName;

    @Expose
    private String headImgUrl;
    @Expose
    private Object hometown;
    @Expose
    private Object hometownCityCode;
    @Expose
    private Object hometownProvinceCode;
    /**
     * id and commentId are separate string fields; the constructor fills them from separate
     * arguments, and nothing here keeps them in step.
     */
    @Expose
    private String id;
    /**
     * The is-prefixed flags are boxed Integers rather than booleans, so each may be null, and
     * unboxing a null one to int throws NullPointerException.
     */
    @Expose
    private Integer isEmailAddrVerified;
    @Expose
    private Integer isIDVerified;
    @Expose
    private Integer isIdentityVerified;
    /**
     * Defaults to 0 when the no-argument constructor runs, but the full constructor overwrites it
     * with its argument, null included.
     */
    @Expose
    private Integer isShowRealName = 0;
    @Expose
    private Integer isSinaWeiboAccountVerified;
    @Expose
    private Integer isVerified;
    @Expose
    private Object mailAddr;
    @Expose
    private String name;
    @Expose
    private String nickName;
    @Expose
    private Object personalGenderName;
    @Expose
    private Object phoneNumber;
    /**
     * Starts as an empty list for the no-argument constructor; the full constructor and
     * setParentComments replace it with the caller's list, which this class neither copies nor
     * checks for null.
     */
    @Expose
    private List<ParentComment> parentComments = new ArrayList<ParentComment>();
    @Expose
    private Object postCode;
    /**
     * Kept as a String, so any date parsing, and the format it assumes, is left to the reader.
     */
    @Expose
    private String publishDate;
    @Expose
    private Object residenceCityCode;
    @Expose
    private Object residenceProvinceCode;
    @Expose
    private String roleName;
    @Expose
    private Object signature;
    @Expose
    private Object sinaWeiboAccount;
    /**
     * Image ids and URLs are held as one String each; this class does no splitting or parsing of
     * them.
     */
    @Expose
    private String smallImgUrls;

    /**
     * Leaves every field null except isShowRealName (0) and parentComments (empty list), which
     * come from their initialisers.
     */
    public Commenter() {
    }

    /**
     * Takes all 34 fields positionally, in an order that differs from the field declaration order;
     * most neighbouring parameters share a type (String, Object or Integer), so a swapped pair
     * compiles and silently mislabels data, and arguments must be matched against this signature.
     */
    public Commenter(String nickName, String name, Integer isShowRealName,
                     String headImgUrl, String accountId, Object phoneNumber,
                     Object eMailAddr, Integer isEmailAddrVerified,
                     Object mailAddr, Object postCode, Object genderName,
                     Object personalGenderName, Integer isIDVerified,
                     Integer isVerified, Integer isIdentityVerified,
                     String roleName, Object birthday,
                     Object hometownProvinceCode, Object hometownCityCode,
                     Object hometown, Object residenceProvinceCode,
                     Object residenceCityCode, String cityName,
                     String bigImgIds, String bigImgUrls, String smallImgUrls,
                     Object signature, Object sinaWeiboAccount,
                     Integer isSinaWeiboAccountVerified, String id,
                     String commentId, String commentContent, String publishDate, List<ParentComment> parentComments) {

        // No super call is written, so the implicit BeanBase() runs and the base code, message and
        // captcha stay null.
        this.nickName = nickName;
        this.name = name;
        this.isShowRealName = isShowRealName;
        this.headImgUrl = headImgUrl;
        this.accountId = accountId;
        this.phoneNumber = phoneNumber;
        this.eMailAddr = eMailAddr;
        this.isEmailAddrVerified = isEmailAddrVerified;
        this.mailAddr = mailAddr;
        this.postCode = postCode;
        this.genderName = genderName;
        this.personalGenderName = personalGenderName;
        this.isIDVerified = isIDVerified;
        this.isVerified = isVerified;
        this.isIdentityVerified = isIdentityVerified;
        this.roleName = roleName;
        this.birthday = birthday;
        this.hometownProvinceCode = hometownProvinceCode;
        this.hometownCityCode = hometownCityCode;
        this.hometown = hometown;
        this.residenceProvinceCode = residenceProvinceCode;
        this.residenceCityCode = residenceCityCode;
        this.cityName = cityName;
        this.bigImgIds = bigImgIds;
        this.bigImgUrls = bigImgUrls;
        this.smallImgUrls = smallImgUrls;
        this.signature = signature;
        this.sinaWeiboAccount = sinaWeiboAccount;
        this.isSinaWeiboAccountVerified = isSinaWeiboAccountVerified;
        this.id = id;
        this.commentId = commentId;
        this.commentContent = commentContent;
        this.publishDate = publishDate;

        // Assigned last and by reference; passing null here replaces the default empty list, so
        // getParentComments can then return null.
        this.parentComments = parentComments;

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
     * Same Object contract as the field: test with instanceof rather than casting straight to
     * String.
     */
    public Object getBirthday() {
        return birthday;
    }

    public String getCityName() {
        return cityName;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public String getCommentId() {
        return commentId;
    }

    /**
     * Returns Object, so a caller wanting text must check the runtime type; String.valueOf would
     * turn a null into the text "null".
     */
    public Object getEMailAddr() {
        return eMailAddr;
    }

    public Object getGenderName() {
        return genderName;
    }

    public String getHeadImgUrl() {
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

    public String getId() {
        return id;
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

    /**
     * Can return null once the full constructor or setIsShowRealName has stored null, despite the
     * 0 initialiser.
     */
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

    public String getName() {
        return name;
    }

    public String getNickName() {
        return nickName;
    }

    /**
     * Returns the live list, so adding or removing entries through it changes this comment's
     * parent list directly.
     */
    public List<ParentComment> getParentComments() {
        return parentComments;
    }

    public Object getPersonalGenderName() {
        return personalGenderName;
    }

    public Object getPhoneNumber() {
        return phoneNumber;
    }

    public Object getPostCode() {
        return postCode;
    }

    public String getPublishDate() {
        return publishDate;
    }

    public Object getResidenceCityCode() {
        return residenceCityCode;
    }

    public Object getResidenceProvinceCode() {
        return residenceProvinceCode;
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

    public String getSmallImgUrls() {
        return smallImgUrls;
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

    /**
     * Any object is accepted, including a Date or a number, so readers cannot assume one type.
     */
    public void setBirthday(Object birthday) {
        this.birthday = birthday;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    /**
     * Accepts any object; nothing restricts it to text.
     */
    public void setEMailAddr(Object eMailAddr) {
        this.eMailAddr = eMailAddr;
    }

    public void setGenderName(Object genderName) {
        this.genderName = genderName;
    }

    public void setHeadImgUrl(String headImgUrl) {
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

    public void setId(String id) {
        this.id = id;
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

    public void setMailAddr(Object mailAddr) {
        this.mailAddr = mailAddr;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setParentComments(List<ParentComment> parentComments) {
        this.parentComments = parentComments;
    }

    public void setPersonalGenderName(Object personalGenderName) {
        this.personalGenderName = personalGenderName;
    }

    public void setPhoneNumber(Object phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setPostCode(Object postCode) {
        this.postCode = postCode;
    }

    /**
     * Stores the text unchecked; no date format is enforced.
     */
    public void setPublishDate(String publishDate) {
        this.publishDate = publishDate;
    }

    public void setResidenceCityCode(Object residenceCityCode) {
        this.residenceCityCode = residenceCityCode;
    }

    public void setResidenceProvinceCode(Object residenceProvinceCode) {
        this.residenceProvinceCode = residenceProvinceCode;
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

    public void setSmallImgUrls(String smallImgUrls) {
        this.smallImgUrls = smallImgUrls;
    }


}
