/*
 * Extends the base response with a flat set of optional string fields, mostly identifiers and
 * image URLs, plus one nested Commenter, so one bean can carry whichever of these a reply fills
 * in. Both constructors set the base fields first; the short one leaves every added field null,
 * and the long one then assigns all fourteen. Accessors read and write the fields directly with no
 * checks, so any of them may be null.
 */
package com.dalnebex.android.bean.base;

import com.google.gson.annotations.Expose;
import com.dalnebex.android.bean.commenter.Commenter;

import java.io.Serializable;

public class BeanPublic extends BeanBase implements Serializable {

    @Expose
    private String institutionId;
    @Expose
    private String careerId;
    @Expose
    private String eduExpId;
    @Expose
    private String awardId;
    @Expose
    private String imgId;
    @Expose
    private String constellation;
    @Expose
    private String groupId;
    @Expose
    private String smallImgUrl;
    @Expose
    private String relationStatus;
    @Expose
    private String showTypeCode;
    @Expose
    private String imgUrl;
    @Expose
    private String result;
    @Expose
    private String url;
    /**
     * The nested Commenter is itself a BeanBase subclass, so it carries its own code and message,
     * separate from this object's.
     */
    @Expose
    private Commenter comment;

    /**
     * Leaves all fourteen added fields null; there is no no-argument constructor, so code building
     * an empty instance must pass the three base values, which may be null.
     */
    public BeanPublic(String message, String code, String captcha) {
        super(message, code, captcha);

    }


    /**
     * Parameters follow the field declaration order and all but the last are Strings, so swapping
     * two adjacent arguments compiles silently and mislabels the data.
     */
    public BeanPublic(String message, String code, String captcha,
                      String institutionId, String careerId, String eduExpId,
                      String awardId, String imgId, String constellation,
                      String groupId, String smallImgUrl, String relationStatus,
                      String showTypeCode, String imgUrl, String result,
                      String url, Commenter comment) {
        // Delegating to the short constructor keeps base initialisation in one place; Java
        // requires this call to come before the field assignments.
        this(message, code, captcha);
        this.institutionId = institutionId;
        this.careerId = careerId;
        this.eduExpId = eduExpId;
        this.awardId = awardId;
        this.imgId = imgId;
        this.constellation = constellation;
        this.groupId = groupId;
        this.smallImgUrl = smallImgUrl;
        this.relationStatus = relationStatus;
        this.showTypeCode = showTypeCode;
        this.imgUrl = imgUrl;
        this.result = result;
        this.url = url;
        this.comment = comment;
    }


    public String getAwardId() {
        return awardId;
    }


    public String getCareerId() {
        return careerId;
    }


    /**
     * Returns the stored reference itself, so changes made through it are seen by this bean.
     */
    public Commenter getComment() {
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


    /**
     * Replaces the reference outright; passing null clears the nested comment.
     */
    public void setComment(Commenter comment) {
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
