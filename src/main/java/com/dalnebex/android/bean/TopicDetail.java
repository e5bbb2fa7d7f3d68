/*
 * Builds a TopicDetail from topic JSON in two shapes. fromJson_2 takes a full response, sets
 * success state through the JSON-taking super constructor, and reads every topic field from the
 * nested "topic" object. fromJson(json, flag) reads the same keys straight from an already
 * extracted topic object with no success check, and SquareList.Square uses it to fill topicDetail.
 * Both parsers copy the same sixteen fields with identical rules, so a key added or renamed in one
 * must be mirrored in the other.
 */
package com.dalnebex.android.bean;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONObject;

public class TopicDetail extends ServiceCallback implements Serializable {

    /**
     * Serialized instances can be read back only while this value matches.
     */
    private static final long   serialVersionUID = 2764607657520322889L;
    public final static String TAG = "TopicDetail";

    private Publisher           publisher;

    private ArrayList<Commenters> commenterList;
    private String              topicId;
    private String              topicTitle;
    private String              topicContent;
    private String              topicSmallImgUrl;
    private String              topicBigImgUrl;
    private String              postId;
    private String              sharedCnt;
    private String              commentedCnt;
    private String              collectedCnt;
    private String              endorsedCnt;
    /**
     * True only when the value read for "isCollected" is the string "1"; any other value, or none,
     * gives false.
     */
    private boolean             isCollected;
    /**
     * Follows the same "1"-only rule as isCollected, using the "isEndorsed" key.
     */
    private boolean             isEndorsed;
    /**
     * Both parsers read this with optString and a "-1" fallback, so it holds "-1" whenever the key
     * is absent.
     */
    private String              lastId;
    /**
     * Read with optString instead of JsonParser.parseString, unlike the other string fields, so
     * its handling of a missing key follows org.json.
     */
    private String              postTypeCode;

    /**
     * Used by fromJson(json, flag). It does not pass JSON to the super constructor, so objects
     * built this way carry no response status.
     */
    public TopicDetail() {
    }

    /**
     * The single-argument overload parses a full response and returns it as the base type. The
     * two-argument overload parses a bare topic object instead.
     */
    public static ServiceCallback fromJson(JSONObject json) {
        return fromJson_2(json);
    }

    public static TopicDetail fromJson_2(JSONObject json) {
        if (json == null) {
            return null;
        }

        TopicDetail topic = new TopicDetail(json);
        // Every topic field below comes from this nested object, not from the top level of the
        // response.
        JSONObject topicJson = json.optJSONObject("topic");
        if (topic.isSuccess()) {
            topic.setPublisher(Publisher.fromJson(topicJson.optJSONObject("publisher")));
            topic.setCommenterList(Commenters.fromJsonArray(topicJson.optJSONArray("commenters")));
            topic.setTopicId(JsonParser.parseString(topicJson, "topicId"));
            topic.setTopicTitle(JsonParser.parseString(topicJson, "topicTitle"));
            topic.setTopicContent(JsonParser.parseString(topicJson, "topicContent"));
            topic.setTopicSmallImgUrl(JsonParser.parseString(topicJson, "topicSmallImgUrl"));
            topic.setTopicBigImgUrl(JsonParser.parseString(topicJson, "topicBigImgUrl"));
            topic.setPostId(JsonParser.parseString(topicJson, "postId"));
            topic.setSharedCnt(JsonParser.parseString(topicJson, "sharedCnt"));
            topic.setCommentedCnt(JsonParser.parseString(topicJson, "commentedCnt"));
            topic.setCollectedCnt(JsonParser.parseString(topicJson, "collectedCnt"));
            topic.setEndorsedCnt(JsonParser.parseString(topicJson, "endorsedCnt"));
            // The literal comes first in equals, so a null read yields false instead of throwing.
            // For example, "1" gives true and "0" gives false.
            topic.setCollected("1".equals(JsonParser.parseString(topicJson, "isCollected")));
            topic.setEndorsed("1".equals(JsonParser.parseString(topicJson, "isEndorsed")));
            topic.setPostTypeCode(topicJson.optString("postTypeCode"));
            // The fallback applies only when "lastId" is absent; a present value is stored as
            // read.
            topic.setLastId(topicJson.optString("lastId", "-1"));
        }
        return topic;
    }

    /**
     * Reads keys at the top level of the given object with no success check; null input gives
     * null.
     */
    public static TopicDetail fromJson(JSONObject json, boolean needserverCallback) {
        if (json == null) {
            return null;
        }

        // No-arg construction means this object never passes through the JSON-taking super
        // constructor.
        TopicDetail topic = new TopicDetail();
        topic.setPublisher(Publisher.fromJson(json.optJSONObject("publisher")));
        topic.setCommenterList(Commenters.fromJsonArray(json.optJSONArray("commenters")));
        topic.setTopicId(JsonParser.parseString(json, "topicId"));
        topic.setTopicTitle(JsonParser.parseString(json, "topicTitle"));
        topic.setTopicContent(JsonParser.parseString(json, "topicContent"));
        topic.setTopicSmallImgUrl(JsonParser.parseString(json, "topicSmallImgUrl"));
        topic.setTopicBigImgUrl(JsonParser.parseString(json, "topicBigImgUrl"));
        topic.setPostId(JsonParser.parseString(json, "postId"));
        topic.setSharedCnt(JsonParser.parseString(json, "sharedCnt"));
        topic.setCommentedCnt(JsonParser.parseString(json, "commentedCnt"));
        topic.setCollectedCnt(JsonParser.parseString(json, "collectedCnt"));
        topic.setEndorsedCnt(JsonParser.parseString(json, "endorsedCnt"));
        topic.setCollected("1".equals(JsonParser.parseString(json, "isCollected")));
        topic.setEndorsed("1".equals(JsonParser.parseString(json, "isEndorsed")));
        topic.setPostTypeCode(json.optString("postTypeCode"));
        // Uses the same "-1" fallback as fromJson_2, so both paths agree on an absent lastId.
        topic.setLastId(json.optString("lastId", "-1"));
        return topic;
    }

    /**
     * The only constructor that hands the response to the super constructor, which fromJson_2
     * relies on for isSuccess().
     */
    private TopicDetail(JSONObject json) {
        super(json);
    }

    public String getCollectedCnt() {
        return collectedCnt;
    }

    public String getCommentedCnt() {
        return commentedCnt;
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    public ArrayList<Commenters> getCommenterList() {
        return commenterList;
    }

    public String getEndorsedCnt() {
        return endorsedCnt;
    }

    public String getLastId() {
        return lastId;
    }

    public String getPostId() {
        return postId;
    }

    public String getPostTypeCode() {
        return postTypeCode;
    }

    public Publisher getPublisher() {
        return publisher;
    }

    public String getSharedCnt() {
        return sharedCnt;
    }

    public String getTopicBigImgUrl() {
        return topicBigImgUrl;
    }

    public String getTopicContent() {
        return topicContent;
    }

    public String getTopicId() {
        return topicId;
    }

    public String getTopicSmallImgUrl() {
        return topicSmallImgUrl;
    }

    public String getTopicTitle() {
        return topicTitle;
    }

    public boolean isCollected() {
        return isCollected;
    }

    public boolean isEndorsed() {
        return isEndorsed;
    }

    public void setCollected(boolean isCollected) {
        this.isCollected = isCollected;
    }

    public void setCollectedCnt(String collectedCnt) {
        this.collectedCnt = collectedCnt;
    }

    public void setCommentedCnt(String commentedCnt) {
        this.commentedCnt = commentedCnt;
    }

    public void setCommenterList(ArrayList<Commenters> commenterList) {
        this.commenterList = commenterList;
    }

    public void setEndorsed(boolean isEndorsed) {
        this.isEndorsed = isEndorsed;
    }

    public void setEndorsedCnt(String endorsedCnt) {
        this.endorsedCnt = endorsedCnt;
    }

    public void setLastId(String lastId) {
        this.lastId = lastId;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }

    public void setPostTypeCode(String postTypeCode) {
        this.postTypeCode = postTypeCode;
    }

    public void setPublisher(Publisher publisher) {
        this.publisher = publisher;
    }

    public void setSharedCnt(String sharedCnt) {
        this.sharedCnt = sharedCnt;
    }

    public void setTopicBigImgUrl(String topicBigImgUrl) {
        this.topicBigImgUrl = topicBigImgUrl;
    }

    public void setTopicContent(String topicContent) {
        this.topicContent = topicContent;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public void setTopicSmallImgUrl(String topicSmallImgUrl) {
        this.topicSmallImgUrl = topicSmallImgUrl;
    }

    public void setTopicTitle(String topicTitle) {
        this.topicTitle = topicTitle;
    }
}
