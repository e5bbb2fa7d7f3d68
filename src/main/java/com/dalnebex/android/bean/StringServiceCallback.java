/*
 * Holds the outcome of a response that reports assorted single values, namely ids, image URLs,
 * status strings and one nested comment. Each value is copied only when isSuccess() is true. The
 * sole constructor is private, so objects are built through fromJson_2, directly or via fromJson.
 * It fills each string field from the top-level key of the same name, and fills comment from a
 * nested object. A failed response leaves all fields null.
 */
package com.dalnebex.android.bean;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 添加结果，返回各种id
 */
public class StringServiceCallback extends ServiceCallback implements Serializable {

    /**
     * Serialized instances can be read back only while this value matches.
     */
    private static final long serialVersionUID = -5234459239878479435L;

    private String            awardId;
    private String            careerId;
    private String            eduExpId;
    private String            imgId;
    private String            imgUrl;
    private String            smallImgUrl;
    private String            groupId;
    private String            institutionId;
    private String            constellation;
    private String            relationStatus;
    private String            url;

    private String            showTypeCode;
    private String            result;

    /**
     * Null unless a successful response has a "comment" object. The Commenters value is parsed
     * from a second "comment" key nested inside it.
     */
    private Commenters        comment;

    private StringServiceCallback(JSONObject json) {
        super(json);
    }

    /**
     * Returns the fromJson_2 result under the base type; null input gives null.
     */
    public static ServiceCallback fromJson(JSONObject json) {
        return fromJson_2(json);
    }

    public static StringServiceCallback fromJson_2(JSONObject json) {
        if (json == null) {
            return null;
        }
        // The JSON-taking constructor is needed so isSuccess() reflects this response.
        StringServiceCallback callback = new StringServiceCallback(json);
        // On failure nothing is read, so ids, URLs and the comment stay null even when the keys
        // are present.
        if (callback.isSuccess()) {
            callback.setInstitutionId(JsonParser.parseString(json, "institutionId"));
            callback.setCareerId(JsonParser.parseString(json, "careerId"));
            callback.setEduExpId(JsonParser.parseString(json, "eduExpId"));
            callback.setAwardId(JsonParser.parseString(json, "awardId"));
            callback.setImgId(JsonParser.parseString(json, "imgId"));
            callback.setImgUrl(JsonParser.parseString(json, "imgUrl"));
            callback.setConstellation(JsonParser.parseString(json, "constellation"));
            callback.setGroupId(JsonParser.parseString(json, "groupId"));
            callback.setSmallImgUrl(JsonParser.parseString(json, "smallImgUrl"));
            callback.setRelationStatus(JsonParser.parseString(json, "relationStatus"));
            callback.setShowTypeCode(JsonParser.parseString(json, "showTypeCode"));

            callback.setResult(JsonParser.parseString(json, "result"));
            callback.setUrl(JsonParser.parseString(json, "url"));
            // The outer "comment" only gates parsing. Commenters.fromJson receives the inner
            // "comment", which optJSONObject gives as null when it is absent or not an object.
            JSONObject commentedObject = json.optJSONObject("comment");
            if (commentedObject != null) {
                callback.setComment(Commenters.fromJson(commentedObject.optJSONObject("comment")));
            }
        }
        return callback;
    }

    public String getAwardId() {
        return awardId;
    }

    public String getCareerId() {
        return careerId;
    }

    public Commenters getComment() {
        return comment;
    }

    public String getConstellation() {
        return constellation;
    }

    public String getEduExpId() {
        return eduExpId;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getImgId() {
        return imgId;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getInstitutionId() {
        return institutionId;
    }

    public String getRelationStatus() {
        return relationStatus;
    }

    public String getResult() {
        return result;
    }

    public String getShowTypeCode() {
        return showTypeCode;
    }

    public String getSmallImgUrl() {
        return smallImgUrl;
    }

    public String getUrl() {

        return url;

    }

    public void setAwardId(String awardId) {
        this.awardId = awardId;
    }

    public void setCareerId(String careerId) {
        this.careerId = careerId;
    }

    public void setComment(Commenters comment) {
        this.comment = comment;
    }

    public void setConstellation(String constellation) {
        this.constellation = constellation;
    }

    public void setEduExpId(String eduExpId) {
        this.eduExpId = eduExpId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setImgId(String imgId) {
        this.imgId = imgId;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setInstitutionId(String institutionId) {
        this.institutionId = institutionId;
    }

    public void setRelationStatus(String relationStatus) {
        this.relationStatus = relationStatus;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setShowTypeCode(String showTypeCode) {
        this.showTypeCode = showTypeCode;
    }

    public void setSmallImgUrl(String smallImgUrl) {
        this.smallImgUrl = smallImgUrl;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}
