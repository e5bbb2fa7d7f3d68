/*
 * Holds the publisher record from a JSON map node: identity and contact fields, verification
 * flags, social counters, career details, a nested DiscussGroup, and reservation and button-status
 * values. When Gson maps it, the no-argument constructor creates the object and JSON keys are
 * matched to field names. Code can also build one through the positional all-fields constructor.
 * Every field has a getter that returns the stored reference and a setter that replaces it, so
 * nothing is checked, converted or copied. Serializable lets an instance go through Java
 * serialization, which also needs every object reachable from its fields to be serializable.
 */
package com.dalnebex.android.bean.investment;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 *  数据填充类：
 *  Json的map节点下对应的publisher信息
 *
 */
public class Publisher implements Serializable{

    @Expose
    private String nickName;
    @Expose
    private String name;
    /**
     * Flags such as this are boxed Integers, so an absent or null JSON value stays null; unboxing
     * it into an int, or comparing it with == against an int literal, throws NullPointerException,
     * so check for null first.
     */
    @Expose
    private Integer isShowRealName;
    @Expose
    private String headImgUrl; //头像
    @Expose
    private String accountId; //账户Id
    @Expose
    private String phoneNumber;//电话号码
    /**
     * By default Gson matches the JSON key to this exact field name, eMailAddr; renaming the field
     * changes the key it reads, while the getter and setter names play no part in that mapping.
     */
    @Expose
    private String eMailAddr;// 邮箱
    @Expose
    private Integer isEmailAddrVerified;//是否邮箱验证
    @Expose
    private String mailAddr;//邮箱地址
    @Expose
    private String postCode;//邮政编码
    @Expose
    private String genderName;
    @Expose
    private String personalGenderName;//性别
    @Expose
    private Integer isIDVerified;//身份证号验证
    @Expose
    private Integer isVerified;
    @Expose
    private Integer isIdentityVerified;
    @Expose
    private String roleName;
    @Expose
    private String birthday;//生日
    /**
     * Codes are stored as strings exactly as received, so leading characters are kept, and nothing
     * here links a code to cityName or hometown.
     */
    @Expose
    private String hometownProvinceCode;//家乡所在的省份code
    @Expose
    private String hometownCityCode;//家乡所在的城市code
    @Expose
    private String hometown; //家乡（集体）
    @Expose
    private String residenceProvinceCode;//所在省份code
    @Expose
    private String residenceCityCode;//所在城市Code
    @Expose
    private String cityName;//所在城市名
    /**
     * Image ids and URLs are single strings, not lists, so several values arrive in whatever
     * packed form the JSON uses and are not split here.
     */
    @Expose
    private String bigImgIds;//大图id
    @Expose
    private String bigImgUrls;//大图url
    @Expose
    private String smallImgUrls;//小图url
    @Expose
    private String signature;//签名
    /**
     * Declared as Object, so Gson picks the runtime type from the JSON: an object becomes a map,
     * an array a list, a number a Double and a string a String; check the type before casting.
     */
    @Expose
    private Object sinaWeiboAccount;//新浪微博账号
    @Expose
    private Integer isSinaWeiboAccountVerified;//新浪微博账号验证
    /**
     * Counters are boxed Integers, each holding exactly what the JSON or a setter gave; nothing
     * keeps followerAndFollowingNum in step with followingsNum and followerNum.
     */
    @Expose
    private Integer friendNum;//好友数
    @Expose
    private Integer followerAndFollowingNum;//跟随者和已跟随者粉丝
    @Expose
    private Integer followingsNum;//已跟随者粉丝数
    @Expose
    private Integer followerNum;//跟随者粉丝数
    @Expose
    private Integer blacklistNum;//已拉黑好友数
    @Expose
    private String gradeName;//等级
    @Expose
    private Integer point;//积分
    /**
     * Same untyped mapping as sinaWeiboAccount; Java serialization of the Publisher writes this
     * object too, and fails with NotSerializableException if it is not serializable.
     */
    @Expose
    private Object relationStatus;//关系状态
    @Expose
    private String groupId;//组Id
    @Expose
    private String relationId;//关系Id

    @Expose
    private String companyName;//公司名称
    @Expose
    private String profession;//职务
    @Expose
    private String industry;//行业
    @Expose
    private String workingPeriod;//工作起止期限
    @Expose
    private Integer isIncumbency;//是否在职
    /**
     * Also untyped: a JSON array here becomes a List and an object a Map, so code reading it has
     * to handle both or test with instanceof.
     */
    @Expose
    private Object otherCareer;
    @Expose
    private String constellation;//星座
    @Expose
    private Integer isExpert;//是否为专家
    @Expose
    private String cardImgUrl;//名片的Url
    @Expose
    private String publishWord;//预约数信息
    /**
     * Dates stay unparsed strings, so any format in the JSON passes through unchanged, and sorting
     * them as text orders them correctly only if that format sorts that way.
     */
    @Expose
    private String publishDate;//信息更新时间

    /** 包含 》 DiscussGroup.class*/
    @Expose
    private DiscussGroup discussGroup;//讨论组数据

    /**
     *  预约人数 ： reservedCnt
     *  一键分享按钮 ： productDetailGroupButtonLabelStatus
     *  预约按钮 ： productDetailResvButtonLabelStatus
     */
    @Expose
    private Integer reservedCnt;
    /**
     * Button statuses are plain strings passed through untouched; nothing here limits them to a
     * fixed set, so whichever code reads them decides what each value means.
     */
    @Expose
    private String productDetailGroupButtonLabelStatus;
    @Expose
    private String productDetailResvButtonLabelStatus;

    /**
     * When Gson creates an instance it calls this constructor, so every field starts null and
     * stays null unless its key appears in the JSON.
     */
    public Publisher(){super();}

    /**
     * Arguments are positional, one per field in declaration order; many neighbours share the type
     * String or Integer, so swapping two still compiles and stores each value in the wrong field.
     */
    public Publisher(String nickName, String name, Integer isShowRealName, String headImgUrl, String accountId,
                     String phoneNumber, String eMailAddr, Integer isEmailAddrVerified, String mailAddr, String postCode,
                     String genderName, String personalGenderName, Integer isIDVerified, Integer isVerified,
                     Integer isIdentityVerified, String roleName, String birthday, String hometownProvinceCode,
                     String hometownCityCode, String hometown, String residenceProvinceCode, String residenceCityCode,
                     String cityName, String bigImgIds, String bigImgUrls, String smallImgUrls, String signature,
                     Object sinaWeiboAccount, Integer isSinaWeiboAccountVerified, Integer friendNum,
                     Integer followerAndFollowingNum, Integer followingsNum, Integer followerNum, Integer blacklistNum,
                     String gradeName, Integer point, Object relationStatus, String groupId, String relationId, String companyName,
                     String profession, String industry, String workingPeriod, Integer isIncumbency, Object otherCareer,
                     String constellation, Integer isExpert, String cardImgUrl, String publishWord, String publishDate,
                     DiscussGroup discussGroup,Integer reservedCnt,String productDetailGroupButtonLabelStatus,String productDetailResvButtonLabelStatus)
    {
        // Each argument is stored as given, null included, with no checks or copies; the
        // DiscussGroup and Object arguments are shared with the caller, so later changes to them
        // show here.
        super();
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
        this.friendNum = friendNum;
        this.followerAndFollowingNum = followerAndFollowingNum;
        this.followingsNum = followingsNum;
        this.followerNum = followerNum;
        this.blacklistNum = blacklistNum;
        this.gradeName = gradeName;
        this.point = point;
        this.relationStatus = relationStatus;
        this.groupId = groupId;
        this.relationId = relationId;
        this.companyName = companyName;
        this.profession = profession;
        this.industry = industry;
        this.workingPeriod = workingPeriod;
        this.isIncumbency = isIncumbency;
        this.otherCareer = otherCareer;
        this.constellation = constellation;
        this.isExpert = isExpert;
        this.cardImgUrl = cardImgUrl;
        this.publishWord = publishWord;
        this.publishDate = publishDate;
        this.discussGroup = discussGroup;
        // reservedCnt is stored apart from publishWord, which is text; nothing here derives one
        // from the other.
        this.reservedCnt = reservedCnt;
        this.productDetailGroupButtonLabelStatus = productDetailGroupButtonLabelStatus;
        this.productDetailResvButtonLabelStatus = productDetailResvButtonLabelStatus;
    }


    /**
     * Getters return the field itself: a null field gives null, and for DiscussGroup and the
     * Object fields the caller gets the shared instance, not a copy.
     */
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
    public Integer getBlacklistNum() {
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
    public DiscussGroup getDiscussGroup() {
        return discussGroup;
    }
    /**
     * Under java.beans naming, getEMailAddr yields the property name EMailAddr because its first
     * two letters are capitals, which differs from the field name eMailAddr that Gson uses.
     */
    public String getEMailAddr() {
        return eMailAddr;
    }
    public Integer getFollowerAndFollowingNum() {
        return followerAndFollowingNum;
    }
    public Integer getFollowerNum() {
        return followerNum;
    }
    public Integer getFollowingsNum() {
        return followingsNum;
    }
    public Integer getFriendNum() {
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
    /**
     * Returns the raw boxed flag; a null-safe test such as
     * Integer.valueOf(1).equals(getIsEmailAddrVerified()) gives false for a null flag instead of
     * throwing.
     */
    public Integer getIsEmailAddrVerified() {
        return isEmailAddrVerified;
    }
    public Integer getIsExpert() {
        return isExpert;
    }
    public Integer getIsIDVerified() {
        return isIDVerified;
    }
    public Integer getIsIdentityVerified() {
        return isIdentityVerified;
    }
    public Integer getIsIncumbency() {
        return isIncumbency;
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
    public String getName() {
        return name;
    }
    public String getNickName() {
        return nickName;
    }
    /**
     * Returns whatever Gson or the setter stored, typed Object; a cast to a concrete type throws
     * ClassCastException if the JSON shape differs.
     */
    public Object getOtherCareer() {
        return otherCareer;
    }
    public String getPersonalGenderName() {
        return personalGenderName;
    }
    public String getPhoneNumber() {
        return phoneNumber;
    }
    public Integer getPoint() {
        return point;
    }
    public String getPostCode() {
        return postCode;
    }
    public String getProductDetailGroupButtonLabelStatus() {
        return productDetailGroupButtonLabelStatus;
    }
    public String getProductDetailResvButtonLabelStatus() {
        return productDetailResvButtonLabelStatus;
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
    public Object getRelationStatus() {
        return relationStatus;
    }
    /**
     * Null when the JSON omits reservedCnt; unboxing it, for instance into an int for display,
     * then throws NullPointerException.
     */
    public Integer getReservedCnt() {
        return reservedCnt;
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
    public Object getSinaWeiboAccount() {
        return sinaWeiboAccount;
    }
    public String getSmallImgUrls() {
        return smallImgUrls;
    }
    public String getWorkingPeriod() {
        return workingPeriod;
    }
    /**
     * Setters replace the field with no validation, so null and empty strings are accepted, and
     * later reads and serialization see the new value.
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
    public void setBlacklistNum(Integer blacklistNum) {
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
     * Stores the given DiscussGroup reference; passing null drops the nested group, and a shared
     * instance stays linked to any other holder.
     */
    public void setDiscussGroup(DiscussGroup discussGroup) {
        this.discussGroup = discussGroup;
    }
    /**
     * Assigns the field that Gson maps to the key eMailAddr by default, so a value set here is
     * what a Gson writer emits under that key.
     */
    public void setEMailAddr(String eMailAddr) {
        this.eMailAddr = eMailAddr;
    }

    public void setFollowerAndFollowingNum(Integer followerAndFollowingNum) {
        this.followerAndFollowingNum = followerAndFollowingNum;
    }

    public void setFollowerNum(Integer followerNum) {
        this.followerNum = followerNum;
    }
    public void setFollowingsNum(Integer followingsNum) {
        this.followingsNum = followingsNum;
    }

    public void setFriendNum(Integer friendNum) {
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
    /**
     * Accepts any Integer, null included; nothing limits a flag to particular values.
     */
    public void setIsEmailAddrVerified(Integer isEmailAddrVerified) {
        this.isEmailAddrVerified = isEmailAddrVerified;
    }
    public void setIsExpert(Integer isExpert) {
        this.isExpert = isExpert;
    }
    public void setIsIDVerified(Integer isIDVerified) {
        this.isIDVerified = isIDVerified;
    }
    public void setIsIdentityVerified(Integer isIdentityVerified) {
        this.isIdentityVerified = isIdentityVerified;
    }
    public void setIsIncumbency(Integer isIncumbency) {
        this.isIncumbency = isIncumbency;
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
    public void setName(String name) {
        this.name = name;
    }
    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
    /**
     * Any object is accepted; Java serialization of the Publisher then needs it to be
     * serializable.
     */
    public void setOtherCareer(Object otherCareer) {
        this.otherCareer = otherCareer;
    }
    public void setPersonalGenderName(String personalGenderName) {
        this.personalGenderName = personalGenderName;
    }
    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    /**
     * point is boxed, so setting null is allowed, and readers that unbox it will throw
     * NullPointerException.
     */
    public void setPoint(Integer point) {
        this.point = point;
    }

    public void setPostCode(String postCode) {
        this.postCode = postCode;
    }

    public void setProductDetailGroupButtonLabelStatus(String productDetailGroupButtonLabelStatus) {
        this.productDetailGroupButtonLabelStatus = productDetailGroupButtonLabelStatus;
    }

    public void setProductDetailResvButtonLabelStatus(String productDetailResvButtonLabelStatus) {
        this.productDetailResvButtonLabelStatus = productDetailResvButtonLabelStatus;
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

    public void setRelationStatus(Object relationStatus) {
        this.relationStatus = relationStatus;
    }

    /**
     * Sets only the count; publishWord and the button statuses are each updated separately through
     * their own setters.
     */
    public void setReservedCnt(Integer reservedCnt) {
        this.reservedCnt = reservedCnt;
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
     * Like the other Object setters, this keeps any runtime type, so code reading
     * getSinaWeiboAccount must check the type before casting.
     */
    public void setSinaWeiboAccount(Object sinaWeiboAccount) {
        this.sinaWeiboAccount = sinaWeiboAccount;
    }

    public void setSmallImgUrls(String smallImgUrls) {
        this.smallImgUrls = smallImgUrls;
    }

    /**
     * Stored as a single string; the period is not split into a start and an end.
     */
    public void setWorkingPeriod(String workingPeriod) {
        this.workingPeriod = workingPeriod;
    }

}
