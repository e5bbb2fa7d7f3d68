/*
 * Represents one post record as a Gson-mapped bean that bundles the other square beans: counters
 * and type codes as Strings, plus references to a group, online activity, product, publisher,
 * topic, endorsed person and person card, and a list of recommended users. The class has only
 * accessors and never decides which nested object is filled, so each may be null independently.
 * Because it is Serializable, writing it also serializes every non-null nested object, so each of
 * those types must itself be Serializable or the write fails with NotSerializableException.
 */
package com.dalnebex.android.bean.square;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BeanSquarePost implements Serializable {
    @Expose
    private String collectedCnt;
    @Expose
    private String collectionShowType;
    @Expose
    private String commentedCnt;
    @Expose
    private String endorsedCnt;
    @Expose
    private BeanSquareEndorsed endorsedPerson;
    @Expose
    private BeanSquareGroup group;
    @Expose
    private String groupsCnt;
    @Expose
    private BeanSquareOnlineActivity onlineActivity;
    @Expose
    private BeanSquareBizCard person;
    @Expose
    private String postId;
    @Expose
    private BeanSquareProduct product;
    @Expose
    private BeanSquarePublisher publisher;
    @Expose
    private String readCount;
    @Expose
    private List<BeanSquareRecommendUser> recommendUsers = new ArrayList<BeanSquareRecommendUser>();
    @Expose
    private String sharedCnt;
    @Expose
    private String squareIndexShowType;
    @Expose
    private BeanSquareTopic topic;

    public String getCollectedCnt() {
        return collectedCnt;
    }

    /**
     * Returns the String field under the declared type Object, so callers must cast to String to
     * use String methods; getPostId works the same way.
     */
    public Object getCollectionShowType() {
        return collectionShowType;
    }

    public String getCommentedCnt() {
        return commentedCnt;
    }

    public String getEndorsedCnt() {
        return endorsedCnt;
    }

    public BeanSquareEndorsed getEndorsedPerson() {
        return endorsedPerson;
    }

    public BeanSquareGroup getGroup() {
        return group;
    }

    public String getGroupsCnt() {
        return groupsCnt;
    }

    public BeanSquareOnlineActivity getOnlineActivity() {
        return onlineActivity;
    }

    public BeanSquareBizCard getPerson() {
        return person;
    }

    public Object getPostId() {
        return postId;
    }

    public BeanSquareProduct getProduct() {
        return product;
    }

    public BeanSquarePublisher getPublisher() {
        return publisher;
    }

    public String getReadCount() {
        return readCount;
    }

    public List<BeanSquareRecommendUser> getRecommendUsers() {
        return recommendUsers;
    }

    public String getSharedCnt() {
        return sharedCnt;
    }

    public String getSquareIndexShowType() {
        return squareIndexShowType;
    }

    public BeanSquareTopic getTopic() {
        return topic;
    }

    public void setCollectedCnt(String collectedCnt) {
        this.collectedCnt = collectedCnt;
    }

    public void setCollectionShowType(String collectionShowType) {
        this.collectionShowType = collectionShowType;
    }

    public void setCommentedCnt(String commentedCnt) {
        this.commentedCnt = commentedCnt;
    }

    public void setEndorsedCnt(String endorsedCnt) {
        this.endorsedCnt = endorsedCnt;
    }

    public void setEndorsedPerson(BeanSquareEndorsed endorsedPerson) {
        this.endorsedPerson = endorsedPerson;
    }

    public void setGroup(BeanSquareGroup group) {
        this.group = group;
    }

    public void setGroupsCnt(String groupsCnt) {
        this.groupsCnt = groupsCnt;
    }

    public void setOnlineActivity(BeanSquareOnlineActivity onlineActivity) {
        this.onlineActivity = onlineActivity;
    }

    public void setPerson(BeanSquareBizCard person) {
        this.person = person;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }

    public void setProduct(BeanSquareProduct product) {
        this.product = product;
    }

    public void setPublisher(BeanSquarePublisher publisher) {
        this.publisher = publisher;
    }

    public void setReadCount(String readCount) {
        this.readCount = readCount;
    }

    public void setRecommendUsers(List<BeanSquareRecommendUser> recommendUsers) {
        this.recommendUsers = recommendUsers;
    }

    public void setSharedCnt(String sharedCnt) {
        this.sharedCnt = sharedCnt;
    }

    public void setSquareIndexShowType(String squareIndexShowType) {
        this.squareIndexShowType = squareIndexShowType;
    }

    public void setTopic(BeanSquareTopic topic) {
        this.topic = topic;
    }
}
