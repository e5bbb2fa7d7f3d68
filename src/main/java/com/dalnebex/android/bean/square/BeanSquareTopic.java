/*
 * Carries the topic object of a square post as sixteen string fields filled by Gson, each with a
 * plain getter and setter and no validation. Identifiers, tags and flags all arrive as text, so
 * any comparison or numeric use is left to the caller. A field missing from the reply stays null.
 */
package com.dalnebex.android.bean.square;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * The topic{} of a square post: the topic fields and its publisher's name and picture.
 */
public class BeanSquareTopic implements Serializable {
    /**
     * Three separate identifiers are kept, id, topicId and postId; each is read on its own and
     * none is derived from another here.
     */
    @Expose
    private String id;
    @Expose
    private String topicId;
    @Expose
    private String postId;
    @Expose
    private String topicTitle;
    @Expose
    private String topicContent;
    @Expose
    private String topicImgUrl;
    /**
     * tag and tagType stay as raw strings; nothing in this class ties a tag to its type.
     */
    @Expose
    private String tag;
    @Expose
    private String tagType;
    @Expose
    private String forum;
    @Expose
    private String discussion;
    @Expose
    private String collectionShowType;
    /**
     * From here on the fields describe the publisher and match BeanSquareRecommendUser's five
     * fields name for name.
     */
    @Expose
    private String accountId;
    @Expose
    private String name;
    @Expose
    private String nickName;
    @Expose
    private String headImgUrl;
    /**
     * Like the same field in BeanSquareRecommendUser, this flag is a string rather than a boolean.
     */
    @Expose
    private String isShowRealName;

    public String getId() {
        return id;
    }

    public String getTopicId() {
        return topicId;
    }

    public String getPostId() {
        return postId;
    }

    public String getTopicTitle() {
        return topicTitle;
    }

    public String getTopicContent() {
        return topicContent;
    }

    public String getTopicImgUrl() {
        return topicImgUrl;
    }

    public String getTag() {
        return tag;
    }

    public String getTagType() {
        return tagType;
    }

    public String getForum() {
        return forum;
    }

    public String getDiscussion() {
        return discussion;
    }

    public String getCollectionShowType() {
        return collectionShowType;
    }

    public String getAccountId() {
        return accountId;
    }

    public String getName() {
        return name;
    }

    public String getNickName() {
        return nickName;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public String getIsShowRealName() {
        return isShowRealName;
    }

    /**
     * Setters only assign. No constructor fills the fields, so code building a topic by hand must
     * set each field it needs.
     */
    public void setId(String id) {
        this.id = id;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }

    public void setTopicTitle(String topicTitle) {
        this.topicTitle = topicTitle;
    }

    public void setTopicContent(String topicContent) {
        this.topicContent = topicContent;
    }

    public void setTopicImgUrl(String topicImgUrl) {
        this.topicImgUrl = topicImgUrl;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setTagType(String tagType) {
        this.tagType = tagType;
    }

    public void setForum(String forum) {
        this.forum = forum;
    }

    public void setDiscussion(String discussion) {
        this.discussion = discussion;
    }

    public void setCollectionShowType(String collectionShowType) {
        this.collectionShowType = collectionShowType;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public void setIsShowRealName(String isShowRealName) {
        this.isShowRealName = isShowRealName;
    }
}
