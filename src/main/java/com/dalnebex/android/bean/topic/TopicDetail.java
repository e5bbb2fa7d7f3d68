/*
 * Gson-mapped full view of a single topic as held inside BeanTopic: post and topic ids, title and
 * content, share, comment, collect, endorse and read counters, collected and endorsed markers, a
 * post type code and a list of Commenter entries with a trailing lastId. Several fields are typed
 * Object, so their runtime class depends on what the JSON held. Values are stored and returned as
 * given; nothing is computed.
 */
package com.dalnebex.android.bean.topic;

import com.google.gson.annotations.Expose;
import com.dalnebex.android.bean.commenter.Commenter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 话题详情Bean
 */
public class TopicDetail implements Serializable {

    /**
     * Declared as Object, so Gson picks the runtime type from the JSON: a string becomes String, a
     * number becomes Double and a JSON object becomes a map. Callers must check the type before
     * casting. The same holds for publisher and both image URL fields.
     */
    @Expose
    private Object squareIndexShowType;
    @Expose
    private String postId;
    /**
     * The counters are boxed Integers; a key missing from the JSON leaves them null, and unboxing
     * such a value, e.g. sharedCnt + 1, throws NullPointerException.
     */
    @Expose
    private Integer sharedCnt;
    @Expose
    private Integer commentedCnt;
    @Expose
    private Integer collectedCnt;
    @Expose
    private Integer endorsedCnt;
    @Expose
    private Integer readCount;
    @Expose
    private Object publisher;
    @Expose
    private String topicId;
    @Expose
    private String topicTitle;
    @Expose
    private String topicContent;
    @Expose
    private Object topicSmallImgUrl;
    @Expose
    private Object topicBigImgUrl;
    /**
     * isCollected and isEndorsed are Integers rather than booleans, so callers compare numbers; no
     * value is interpreted in this class.
     */
    @Expose
    private Integer isCollected;
    @Expose
    private Integer isEndorsed;
    @Expose
    private String postTypeCode;
    /**
     * Starts empty so a JSON response without this key still yields a usable list, but the full
     * constructor and setCommenters store whatever reference they are given, including null.
     */
    @Expose
    private List<Commenter> commenters = new ArrayList<Commenter>();
    @Expose
    private Integer lastId;

    public TopicDetail() {
    }

    /**
     * Eighteen parameters in field order; the five Integer counters sit side by side, so swapping
     * two of them compiles without error.
     */
    public TopicDetail(Object squareIndexShowType, String postId, Integer sharedCnt,
                       Integer commentedCnt, Integer collectedCnt, Integer endorsedCnt,
                       Integer readCount, Object publisher, String topicId,
                       String topicTitle, String topicContent, Object topicSmallImgUrl,
                       Object topicBigImgUrl, Integer isCollected, Integer isEndorsed,
                       String postTypeCode, List<Commenter> commenters, Integer lastId) {
        this.squareIndexShowType = squareIndexShowType;
        this.postId = postId;
        this.sharedCnt = sharedCnt;
        this.commentedCnt = commentedCnt;
        this.collectedCnt = collectedCnt;
        this.endorsedCnt = endorsedCnt;
        this.readCount = readCount;
        this.publisher = publisher;
        this.topicId = topicId;
        this.topicTitle = topicTitle;
        this.topicContent = topicContent;
        this.topicSmallImgUrl = topicSmallImgUrl;
        this.topicBigImgUrl = topicBigImgUrl;
        this.isCollected = isCollected;
        this.isEndorsed = isEndorsed;
        this.postTypeCode = postTypeCode;
        this.commenters = commenters;
        this.lastId = lastId;
    }

    public Integer getCollectedCnt() {
        return collectedCnt;
    }

    public Integer getCommentedCnt() {
        return commentedCnt;
    }

    /**
     * Returns the stored list itself, so changes made through it affect this object.
     */
    public List<Commenter> getCommenters() {
        return commenters;
    }

    public Integer getEndorsedCnt() {
        return endorsedCnt;
    }

    public Integer getIsCollected() {
        return isCollected;
    }

    public Integer getIsEndorsed() {
        return isEndorsed;
    }

    public Integer getLastId() {
        return lastId;
    }

    public String getPostId() {
        return postId;
    }

    public String getPostTypeCode() {
        return postTypeCode;
    }

    /**
     * Returns Object; see squareIndexShowType for the possible runtime types.
     */
    public Object getPublisher() {
        return publisher;
    }

    public Integer getReadCount() {
        return readCount;
    }

    public Integer getSharedCnt() {
        return sharedCnt;
    }

    public Object getSquareIndexShowType() {
        return squareIndexShowType;
    }

    public Object getTopicBigImgUrl() {
        return topicBigImgUrl;
    }

    public String getTopicContent() {
        return topicContent;
    }

    public String getTopicId() {
        return topicId;
    }

    public Object getTopicSmallImgUrl() {
        return topicSmallImgUrl;
    }

    public String getTopicTitle() {
        return topicTitle;
    }

    public void setCollectedCnt(Integer collectedCnt) {
        this.collectedCnt = collectedCnt;
    }

    public void setCommentedCnt(Integer commentedCnt) {
        this.commentedCnt = commentedCnt;
    }

    public void setCommenters(List<Commenter> commenters) {
        this.commenters = commenters;
    }

    public void setEndorsedCnt(Integer endorsedCnt) {
        this.endorsedCnt = endorsedCnt;
    }

    public void setIsCollected(Integer isCollected) {
        this.isCollected = isCollected;
    }

    public void setIsEndorsed(Integer isEndorsed) {
        this.isEndorsed = isEndorsed;
    }

    public void setLastId(Integer lastId) {
        this.lastId = lastId;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }

    public void setPostTypeCode(String postTypeCode) {
        this.postTypeCode = postTypeCode;
    }

    public void setPublisher(Object publisher) {
        this.publisher = publisher;
    }

    public void setReadCount(Integer readCount) {
        this.readCount = readCount;
    }

    public void setSharedCnt(Integer sharedCnt) {
        this.sharedCnt = sharedCnt;
    }

    public void setSquareIndexShowType(Object squareIndexShowType) {
        this.squareIndexShowType = squareIndexShowType;
    }

    public void setTopicBigImgUrl(Object topicBigImgUrl) {
        this.topicBigImgUrl = topicBigImgUrl;
    }

    public void setTopicContent(String topicContent) {
        this.topicContent = topicContent;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public void setTopicSmallImgUrl(Object topicSmallImgUrl) {
        this.topicSmallImgUrl = topicSmallImgUrl;
    }

    public void setTopicTitle(String topicTitle) {
        this.topicTitle = topicTitle;
    }
}
