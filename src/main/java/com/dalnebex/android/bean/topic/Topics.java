/*
 * Gson-mapped entry that wraps one Topic with its post id, the share, comment, collect, endorse
 * and read counters, a Publisher and two display-type strings. Callers reach the topic text
 * through getTopic and read the counts directly on this object. No values are derived or checked.
 */
package com.dalnebex.android.bean.topic;

import com.google.gson.annotations.Expose;
import com.dalnebex.android.bean.investment.Publisher;

import java.io.Serializable;

public class Topics implements Serializable {

    /**
     * A String here, while TopicDetail declares the same name as Object, so a JSON object under
     * this key can be read into TopicDetail but makes Gson fail for this class.
     */
    @Expose
    private String squareIndexShowType;
    /**
     * postId and collectionShowType also exist in the nested Topic; the copies are separate fields
     * and are never synchronised by this class.
     */
    @Expose
    private String postId;
    /**
     * As in TopicDetail, the counters are boxed Integers and stay null when the JSON omits them.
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
    private Publisher publisher;
    /**
     * Null when the JSON lacks a topic object, so getTopic().getTopicTitle() would throw
     * NullPointerException.
     */
    @Expose
    private Topic topic;
    @Expose
    private String collectionShowType;

    public Topics() {
    }

    /**
     * Five Integer counters sit next to each other in this signature, so swapping two of them
     * compiles silently.
     */
    public Topics(String squareIndexShowType, String postId,
                  Integer sharedCnt, Integer commentedCnt, Integer collectedCnt,
                  Integer endorsedCnt, Integer readCount, Publisher publisher,
                  Topic topic, String collectionShowType) {
        this.squareIndexShowType = squareIndexShowType;
        this.postId = postId;
        this.sharedCnt = sharedCnt;
        this.commentedCnt = commentedCnt;
        this.collectedCnt = collectedCnt;
        this.endorsedCnt = endorsedCnt;
        this.readCount = readCount;
        this.publisher = publisher;
        this.topic = topic;
        this.collectionShowType = collectionShowType;
    }

    public Integer getCollectedCnt() {
        return collectedCnt;
    }

    public String getCollectionShowType() {
        return collectionShowType;
    }

    public Integer getCommentedCnt() {
        return commentedCnt;
    }

    public Integer getEndorsedCnt() {
        return endorsedCnt;
    }

    public String getPostId() {
        return postId;
    }

    public Publisher getPublisher() {
        return publisher;
    }

    public Integer getReadCount() {
        return readCount;
    }

    public Integer getSharedCnt() {
        return sharedCnt;
    }

    public String getSquareIndexShowType() {
        return squareIndexShowType;
    }

    public Topic getTopic() {
        return topic;
    }

    public void setCollectedCnt(Integer collectedCnt) {
        this.collectedCnt = collectedCnt;
    }

    public void setCollectionShowType(String collectionShowType) {
        this.collectionShowType = collectionShowType;
    }

    public void setCommentedCnt(Integer commentedCnt) {
        this.commentedCnt = commentedCnt;
    }

    public void setEndorsedCnt(Integer endorsedCnt) {
        this.endorsedCnt = endorsedCnt;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }

    public void setPublisher(Publisher publisher) {
        this.publisher = publisher;
    }

    public void setReadCount(Integer readCount) {
        this.readCount = readCount;
    }

    public void setSharedCnt(Integer sharedCnt) {
        this.sharedCnt = sharedCnt;
    }

    public void setSquareIndexShowType(String squareIndexShowType) {
        this.squareIndexShowType = squareIndexShowType;
    }

    public void setTopic(Topic topic) {
        this.topic = topic;
    }
}
