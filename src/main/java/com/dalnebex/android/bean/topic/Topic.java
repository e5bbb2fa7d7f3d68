/*
 * Gson-mapped summary of one topic: identifiers, title, content, an image URL, tag name and type,
 * and forum and discussion strings, all kept as Strings. It is nested inside Topics and read back
 * through plain getters. No field is parsed or validated, so values reach callers exactly as text.
 */
package com.dalnebex.android.bean.topic;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class Topic implements Serializable {

    @Expose
    private String collectionShowType;
    @Expose
    private String postId;
    /**
     * id, topicId and postId are three separate fields; setting one never updates the others.
     */
    @Expose
    private String id;
    @Expose
    private String topicId;
    @Expose
    private String topicTitle;
    @Expose
    private String topicContent;
    @Expose
    private String topicImgUrl;
    @Expose
    private String tag;
    @Expose
    private String tagType;
    @Expose
    private String forum;
    @Expose
    private String discussion;

    /**
     * The no-argument constructor lets Gson create an instance and fill fields by reflection,
     * leaving absent keys null.
     */
    public Topic() {
    }

    /**
     * All eleven parameters are Strings, so passing two of them in the wrong order still compiles;
     * the order must follow the field list above.
     */
    public Topic(String collectionShowType, String postId, String id,
                 String topicId, String topicTitle, String topicContent,
                 String topicImgUrl, String tag, String tagType, String forum, String discussion) {
        this.collectionShowType = collectionShowType;
        this.postId = postId;
        this.id = id;
        this.topicId = topicId;
        this.topicTitle = topicTitle;
        this.topicContent = topicContent;
        this.topicImgUrl = topicImgUrl;
        this.tag = tag;
        this.tagType = tagType;
        this.forum = forum;
        this.discussion = discussion;
    }

    public String getCollectionShowType() {
        return collectionShowType;
    }

    public String getDiscussion() {
        return discussion;
    }

    public String getForum() {
        return forum;
    }

    public String getId() {
        return id;
    }

    public String getPostId() {
        return postId;
    }

    public String getTag() {
        return tag;
    }

    public String getTagType() {
        return tagType;
    }

    public String getTopicContent() {
        return topicContent;
    }

    public String getTopicId() {
        return topicId;
    }

    public String getTopicImgUrl() {
        return topicImgUrl;
    }

    public String getTopicTitle() {
        return topicTitle;
    }

    public void setCollectionShowType(String collectionShowType) {
        this.collectionShowType = collectionShowType;
    }

    public void setDiscussion(String discussion) {
        this.discussion = discussion;
    }

    public void setForum(String forum) {
        this.forum = forum;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setTagType(String tagType) {
        this.tagType = tagType;
    }

    public void setTopicContent(String topicContent) {
        this.topicContent = topicContent;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public void setTopicImgUrl(String topicImgUrl) {
        this.topicImgUrl = topicImgUrl;
    }

    public void setTopicTitle(String topicTitle) {
        this.topicTitle = topicTitle;
    }
}
