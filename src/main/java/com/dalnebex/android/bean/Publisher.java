/*
 * Holds the profile of an account that published content, built from a server JSON object.
 * fromJson copies each string field from the key of the same name through JsonParser.parseString
 * and hands the nested "discussGroup" object to GroupList.Group.fromJson. It turns four flag keys
 * into booleans that are true only for the string "1". fromJsonArray runs fromJson over each
 * element of a JSON array and drops any element that yields null. Once parsed, the object is a
 * plain mutable holder with no checks, serialized by Java together with whatever it references.
 */
package com.dalnebex.android.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 发布者
 */
@Deprecated
public class Publisher implements Serializable {
    /**
     * With a fixed version id, Java serialization can still read back instances written by builds
     * whose field set differs. Changing this number makes instances serialized earlier fail to
     * load with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;
    private String accountId;
    private String name;
    private String roleName;
    private String genderName;
    private String personalGenderName;
    /**
     * Stored as one string, exactly as received; nothing in this class splits it into separate
     * URLs.
     */
    private String smallImgUrls;
    private String bigImgUrls;
    private String signature;
    private String headImgUrl;
    private String companyName;
    private String constellation;
    private String workingPeriod;
    private String cityName;
    private String industry;
    private String profession;
    private String gradeName;
    private String publishDate;
    private String publishWord;
    private String birthday;
    private String homeland;
    private String postCode;
    private String nickName;
    private String phoneNumber;
    private String eMailAddr;
    private String mailAddr;
    /**
     * Kept as the raw string from the JSON rather than a number, as is activityCanResvCnt, so
     * callers that need arithmetic must parse it themselves and handle non-numeric text.
     */
    private String reservedCnt;
    /**
     * Primitive flags default to false. A Publisher made with the no-arg constructor, or parsed
     * from JSON that lacked the value "1", reports each of these four as false.
     */
    private boolean isIDVerified;
    private boolean isShowRealName;
    private boolean isEmailAddrVerified;
    private boolean isSinaWeiboAccountVerified;
    private String groupId;
    private String activityCanResvCnt;
    /**
     * These button label statuses are opaque strings copied verbatim; no code in this class
     * interprets or compares them.
     */
    private String productDetailGroupButtonLabelStatus;
    private String productDetailResvButtonLabelStatus;
    private String activityDetailGroupButtonLabelStatus;
    private String activityDetailResvButtonLabelStatus;
    /**
     * When a Publisher is Java-serialized with this field non-null, the group object is written as
     * well, so its class must be serializable at that time.
     */
    private GroupList.Group discussGroup;

    /**
     * Returns null only for a null argument. Otherwise each field is filled from the key with the
     * field's own name. JSON keys are case-sensitive, so renaming a field must keep the exact key
     * string the server sends.
     */
    public static Publisher fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        // Each setter call below is independent of the others, so their order carries no meaning.
        // Adding a field means adding the field, its getter and setter, and one line here with its
        // key.
        Publisher result = new Publisher();
        result.setAccountId(JsonParser.parseString(json, "accountId"));
        result.setName(JsonParser.parseString(json, "name"));
        result.setRoleName(JsonParser.parseString(json, "roleName"));
        result.setGenderName(JsonParser.parseString(json, "genderName"));
        result.setPersonalGenderName(JsonParser.parseString(json,
                "personalGenderName"));
        result.setSmallImgUrls(JsonParser.parseString(json, "smallImgUrls"));
        result.setBigImgUrls(JsonParser.parseString(json, "bigImgUrls"));
        result.setSignature(JsonParser.parseString(json, "signature"));
        result.setHeadImgUrl(JsonParser.parseString(json, "headImgUrl"));
        result.setCompanyName(JsonParser.parseString(json, "companyName"));
        result.setConstellation(JsonParser.parseString(json, "constellation"));
        result.setWorkingPeriod(JsonParser.parseString(json, "workingPeriod"));
        result.setCityName(JsonParser.parseString(json, "cityName"));
        result.setIndustry(JsonParser.parseString(json, "industry"));
        result.setProfession(JsonParser.parseString(json, "profession"));
        result.setGradeName(JsonParser.parseString(json, "gradeName"));
        result.setPublishDate(JsonParser.parseString(json, "publishDate"));
        result.setPublishWord(JsonParser.parseString(json, "publishWord"));
        result.setBirthday(JsonParser.parseString(json, "birthday"));
        result.setHomeland(JsonParser.parseString(json, "homeland"));
        result.setPostCode(JsonParser.parseString(json, "postCode"));
        result.setNickName(JsonParser.parseString(json, "nickName"));
        result.setPhoneNumber(JsonParser.parseString(json, "phoneNumber"));
        // The key, the field and both accessors all use a lower-case "e" prefix (eMailAddr,
        // seteMailAddr, geteMailAddr).
        result.seteMailAddr(JsonParser.parseString(json, "eMailAddr"));
        result.setMailAddr(JsonParser.parseString(json, "mailAddr"));
        result.setReservedCnt(JsonParser.parseString(json, "reservedCnt"));
        result.setGroupId(JsonParser.parseString(json, "groupId"));
        result.setActivityCanResvCnt(JsonParser.parseString(json, "activityCanResvCnt"));
        result.setProductDetailGroupButtonLabelStatus(JsonParser.parseString(json, "productDetailGroupButtonLabelStatus"));
        result.setProductDetailResvButtonLabelStatus(JsonParser.parseString(json, "productDetailResvButtonLabelStatus"));
        result.setActivityDetailGroupButtonLabelStatus(JsonParser.parseString(json, "activityDetailGroupButtonLabelStatus"));
        result.setActivityDetailResvButtonLabelStatus(JsonParser.parseString(json, "activityDetailResvButtonLabelStatus"));
        // optJSONObject yields null when "discussGroup" is absent or holds something other than an
        // object, and that null is passed on to GroupList.Group.fromJson unchanged.
        result.setDiscussGroup(GroupList.Group.fromJson(json.optJSONObject("discussGroup")));

        // Each flag is tested with "1".equals(...), which cannot throw on a null value and is
        // false for anything other than exactly "1". So "1" gives true, while "0", "true", " 1" or
        // a missing value all give false.
        result.setIDVerified("1".equals(JsonParser.parseString(json, "isIDVerified")));
        result.setShowRealName("1".equals(JsonParser.parseString(json, "isShowRealName")));
        result.setEmailAddrVerified("1".equals(JsonParser.parseString(json, "isEmailAddrVerified")));
        result.setSinaWeiboAccountVerified("1".equals(JsonParser.parseString(json, "isSinaWeiboAccountVerified")));

        return result;
    }

    /**
     * Returns null for a null array and an empty list for an empty array. Surviving elements keep
     * the order they have in the array.
     */
    public static List<Publisher> fromJsonArray(JSONArray array) {
        if (array == null)
            return null;
        int count = array.length();
        // count is only the initial capacity; the list ends shorter whenever elements are skipped
        // below.
        List<Publisher> pubs = new ArrayList<Publisher>(count);
        for (int i = 0; i < count; i++) {
            // optJSONObject returns null for an element that is not a JSON object, such as a
            // number or JSON null; fromJson then returns null and the element is skipped. For
            // example, [{...}, 5, {...}] gives a list of two Publishers.
            Publisher pub = fromJson(array.optJSONObject(i));
            if (pub != null) {
                pubs.add(pub);
            }
        }
        return pubs;
    }

    /**
     * Getters return the stored values directly with no defaulting, so a field that fromJson or a
     * setter left null comes back as null.
     */
    public String getAccountId() {
        return accountId;
    }

    public String getActivityCanResvCnt() {
        return activityCanResvCnt;
    }

    public String getActivityDetailGroupButtonLabelStatus() {
        return activityDetailGroupButtonLabelStatus;
    }

    public String getActivityDetailResvButtonLabelStatus() {
        return activityDetailResvButtonLabelStatus;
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

    public String getCompanyName() {
        return companyName;
    }

    public String getConstellation() {
        return constellation;
    }

    /**
     * Returns the stored group reference itself, so changes made through it are seen by this
     * Publisher and by any other holder of that object.
     */
    public GroupList.Group getDiscussGroup() {
        return discussGroup;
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

    public String getHomeland() {
        return homeland;
    }

    public String getIndustry() {
        return industry;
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

    public String getPersonalGenderName() {
        return personalGenderName;
    }

    public String getPhoneNumber() {
        return phoneNumber;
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

    public String getReservedCnt() {
        return reservedCnt;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getSignature() {
        return signature;
    }

    public String getSmallImgUrls() {
        return smallImgUrls;
    }

    public String getWorkingPeriod() {
        return workingPeriod;
    }

    public String geteMailAddr() {
        return eMailAddr;
    }

    /**
     * These four flags come only from the "1" test in fromJson or from their setters; no other
     * code in this class changes them.
     */
    public boolean isEmailAddrVerified() {
        return isEmailAddrVerified;
    }

    public boolean isIDVerified() {
        return isIDVerified;
    }

    public boolean isShowRealName() {
        return isShowRealName;
    }

    public boolean isSinaWeiboAccountVerified() {
        return isSinaWeiboAccountVerified;
    }

    /**
     * No setter validates or converts its argument. Each stores the value as given, including
     * null, and fromJson fills the object only through these setters.
     */
    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setActivityCanResvCnt(String activityCanResvCnt) {
        this.activityCanResvCnt = activityCanResvCnt;
    }

    public void setActivityDetailGroupButtonLabelStatus(String activityDetailGroupButtonLabelStatus) {
        this.activityDetailGroupButtonLabelStatus = activityDetailGroupButtonLabelStatus;
    }

    public void setActivityDetailResvButtonLabelStatus(String activityDetailResvButtonLabelStatus) {
        this.activityDetailResvButtonLabelStatus = activityDetailResvButtonLabelStatus;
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

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setConstellation(String constellation) {
        this.constellation = constellation;
    }

    public void setDiscussGroup(GroupList.Group discussGroup) {
        this.discussGroup = discussGroup;
    }

    public void setEmailAddrVerified(boolean isEmailAddrVerified) {
        this.isEmailAddrVerified = isEmailAddrVerified;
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

    public void setIDVerified(boolean isIDVerified) {
        this.isIDVerified = isIDVerified;
    }

    public void setIndustry(String industry) {
        this.industry = industry;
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

    public void setPersonalGenderName(String personalGenderName) {
        this.personalGenderName = personalGenderName;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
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

    public void setReservedCnt(String reservedCnt) {
        this.reservedCnt = reservedCnt;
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

    public void setSinaWeiboAccountVerified(boolean isSinaWeiboAccountVerified) {
        this.isSinaWeiboAccountVerified = isSinaWeiboAccountVerified;
    }

    public void setSmallImgUrls(String smallImgUrls) {
        this.smallImgUrls = smallImgUrls;
    }

    public void setWorkingPeriod(String workingPeriod) {
        this.workingPeriod = workingPeriod;
    }

    /**
     * The lower-case "e" after "set" matches the field name; the setter is called by fromJson for
     * the "eMailAddr" key.
     */
    public void seteMailAddr(String eMailAddr) {
        this.eMailAddr = eMailAddr;
    }
}
