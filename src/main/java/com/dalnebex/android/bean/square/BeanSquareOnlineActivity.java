/*
 * Carries the data of one online activity as a plain Gson-mapped bean: twelve fields with one
 * getter and one setter each, and no logic between them. Every field is @Expose-annotated, and the
 * class is Serializable with only String and Integer fields, both of which are serializable, so an
 * instance can be written out whole. Unlike the counts in BeanSquareGroup, its two counts are
 * typed Integer rather than String.
 */
package com.dalnebex.android.bean.square;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class BeanSquareOnlineActivity implements Serializable {
    @Expose
    private String collectionShowType;
    @Expose
    private Integer onlineActivityCanResvCnt;
    @Expose
    private String onlineActivityDateFrom;
    @Expose
    private String onlineActivityDateTo;
    @Expose
    private String onlineActivityHost;
    @Expose
    private String onlineActivityHostAccountId;
    @Expose
    private String onlineActivityHostHeadImgUrl;
    @Expose
    private String onlineActivityId;
    @Expose
    private String onlineActivityName;
    @Expose
    private Integer onlineActivityResvCnt;
    @Expose
    private String onlineActivityStatus;
    @Expose
    private String postId;

    public String getCollectionShowType() {
        return collectionShowType;
    }

    public Integer getOnlineActivityCanResvCnt() {
        return onlineActivityCanResvCnt;
    }

    public String getOnlineActivityDateFrom() {
        return onlineActivityDateFrom;
    }

    public String getOnlineActivityDateTo() {
        return onlineActivityDateTo;
    }

    public String getOnlineActivityHost() {
        return onlineActivityHost;
    }

    public String getOnlineActivityHostAccountId() {
        return onlineActivityHostAccountId;
    }

    public String getOnlineActivityHostHeadImgUrl() {
        return onlineActivityHostHeadImgUrl;
    }

    public String getOnlineActivityId() {
        return onlineActivityId;
    }

    public String getOnlineActivityName() {
        return onlineActivityName;
    }

    public Integer getOnlineActivityResvCnt() {
        return onlineActivityResvCnt;
    }

    public String getOnlineActivityStatus() {
        return onlineActivityStatus;
    }

    public String getPostId() {
        return postId;
    }

    public void setCollectionShowType(String collectionShowType) {
        this.collectionShowType = collectionShowType;
    }

    public void setOnlineActivityCanResvCnt(Integer onlineActivityCanResvCnt) {
        this.onlineActivityCanResvCnt = onlineActivityCanResvCnt;
    }

    public void setOnlineActivityDateFrom(String onlineActivityDateFrom) {
        this.onlineActivityDateFrom = onlineActivityDateFrom;
    }

    public void setOnlineActivityDateTo(String onlineActivityDateTo) {
        this.onlineActivityDateTo = onlineActivityDateTo;
    }

    public void setOnlineActivityHost(String onlineActivityHost) {
        this.onlineActivityHost = onlineActivityHost;
    }

    public void setOnlineActivityHostAccountId(String onlineActivityHostAccountId) {
        this.onlineActivityHostAccountId = onlineActivityHostAccountId;
    }

    public void setOnlineActivityHostHeadImgUrl(String onlineActivityHostHeadImgUrl) {
        this.onlineActivityHostHeadImgUrl = onlineActivityHostHeadImgUrl;
    }

    public void setOnlineActivityId(String onlineActivityId) {
        this.onlineActivityId = onlineActivityId;
    }

    public void setOnlineActivityName(String onlineActivityName) {
        this.onlineActivityName = onlineActivityName;
    }

    /**
     * Stores the boxed value as given, with no range check, so negative numbers and null pass
     * straight through to the getter.
     */
    public void setOnlineActivityResvCnt(Integer onlineActivityResvCnt) {
        this.onlineActivityResvCnt = onlineActivityResvCnt;
    }

    public void setOnlineActivityStatus(String onlineActivityStatus) {
        this.onlineActivityStatus = onlineActivityStatus;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }
}
