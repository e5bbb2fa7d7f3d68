/*
 * Turns a response JSON object into a SquareList that holds a list of Square posts and the
 * latestId and biggestId strings read beside them. Parsing runs top-down. fromJson_2 builds the
 * object from the whole response. Only when isSuccess() is true does it hand the "squarePost"
 * array to Square.fromJsonArray, which calls Square.fromJson for each element. Each Square reads
 * its shared counters and publisher, then lets its squareIndexShowType code pick which nested
 * detail object to parse. Square.fromAtJson does the same with a type code supplied by the caller,
 * and a failed response leaves the list and both ids null.
 */
package com.dalnebex.android.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fields are filled only through fromJson_2. The public no-arg constructor does not run the
 * JSON-taking super constructor and leaves every field null.
 */
public class SquareList extends ServiceCallback implements Serializable {

    /**
     * Serialized instances can be read back only while this value matches, so changing it makes
     * earlier stored forms unreadable.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Null when the response failed or had no "squarePost" array. Otherwise it holds one Square
     * per object element of that array, in array order.
     */
    private List<Square>      squareList;
    /**
     * Copied as plain strings from the response. Nothing here compares or parses them, so their
     * format is whatever the response carried.
     */
    private String            latestId;
    private String            biggestId;

    public final static String TAG = "SquareList";
    public SquareList() {
    }

    /**
     * Delegates to fromJson_2 and returns the same object typed as the base class, so null input
     * still yields null.
     */
    public static ServiceCallback fromJson(JSONObject json) {
        return fromJson_2(json);
    }

    public static SquareList fromJson_2(JSONObject json) {
        if (json == null) {
            return null;
        }
        // The private constructor is used so the super constructor sees the response and
        // isSuccess() reflects it.
        SquareList squareList = new SquareList(json);
        // Skipping on failure gives a non-null SquareList whose list, latestId and biggestId are
        // all null, so callers must check isSuccess() or null before iterating.
        if (squareList.isSuccess()) {
            // optJSONArray gives null for a missing or non-array value, and fromJsonArray then
            // returns null rather than an empty list.
            JSONArray array = json.optJSONArray("squarePost");
            squareList.setSquareList(Square.fromJsonArray(array));
            squareList.setLatestId(JsonParser.parseString(json, "latestId"));
            squareList.setBiggestId(JsonParser.parseString(json, "biggestId"));
        }
        return squareList;
    }

    /**
     * This is the only constructor that passes the response to the super constructor, which is why
     * fromJson_2 must use it.
     */
    private SquareList(JSONObject json) {
        super(json);
    }

    /**
     * One post entry. Counters, postId and publisher are always read, while at most one nested
     * detail field is set, chosen by a type code.
     */
    public static class Square implements Serializable {
        /**
         * Serializing a Square also serializes every non-null nested object, and each of those
         * must then be Serializable for it to succeed.
         */
        private static final long serialVersionUID = 1632435806551470151L;

        /**
         * 帖子id
         */
        private String            postId;
        /**
         * 产品展示
         */
        private ProductDetail     productDetail;
        /**
         * 好友
         */
        private FriendList.Friend friend;
        /**
         * 圈子
         */
        private GroupList.Group   group;
        /**
         * 主题展示
         */
        private TopicDetail       topicDetail;
        /**
         * 推荐好友
         */
        private List<Publisher>   recommendFriends;
        /**
         * 活动展示
         */
        private ActivityDetail    activityDetail;
        /**
         * 转发次数
         */
        private String            sharedCnt;
        /**
         * 评论次数
         */
        private String            commentedCnt;
        /**
         * 背认识的人
         */
        private EndorsedPerson          endorsedPerson;
        /**
         * 赞的次数
         */
        private String            endorsedCnt;
        /**
         * 收藏次数
         */
        private String            collectedCnt;
        /**
         * 发布人
         */
        private Publisher         publisher;

        /**
         * Set only for show type "061004" in fromJson or type "014003" in fromAtJson, both read
         * from the "onlineActivity" key.
         */
        private OnlineActivityDetail onlineActivityDetail;

        /**
         * 帖子展示类型
         */
        private String            squareIndexShowType;

        public ActivityDetail getActivityDetail() {
            return activityDetail;
        }

        public String getCollectedCnt() {
            return collectedCnt;
        }

        public String getCommentedCnt() {
            return commentedCnt;
        }

        public String getEndorsedCnt() {
            return endorsedCnt;
        }

        public EndorsedPerson getEndorsedPerson() {
            return endorsedPerson;
        }

        public FriendList.Friend getFriend() {
            return friend;
        }

        public GroupList.Group getGroup() {
            return group;
        }

        public OnlineActivityDetail getOnlineActivityDetail() {
            return onlineActivityDetail;
        }

        public String getPostId() {
            return postId;
        }

        public ProductDetail getProductDetail() {
            return productDetail;
        }

        public Publisher getPublisher() {
            return publisher;
        }

        public List<Publisher> getRecommendFriends() {
            return recommendFriends;
        }

        public String getSharedCnt() {
            return sharedCnt;
        }

        public String getSquareIndexShowType() {
            return squareIndexShowType;
        }

        public TopicDetail getTopicDetail() {
            return topicDetail;
        }

        public void setActivityDetail(ActivityDetail activityDetail) {
            this.activityDetail = activityDetail;
        }

        public void setCollectedCnt(String collectedCnt) {
            this.collectedCnt = collectedCnt;
        }

        public void setCommentedCnt(String commentedCnt) {
            this.commentedCnt = commentedCnt;
        }

        public void setEndorsedCnt(String endorsedCnt) {
            this.endorsedCnt = endorsedCnt;
        }

        public void setEndorsedPerson(EndorsedPerson endorsedPerson) {
            this.endorsedPerson = endorsedPerson;
        }

        public void setFriend(FriendList.Friend friend) {
            this.friend = friend;
        }

        public void setGroup(GroupList.Group group) {
            this.group = group;
        }

        public void setOnlineActivityDetail(OnlineActivityDetail onlineActivityDetail) {
            this.onlineActivityDetail = onlineActivityDetail;
        }

        public void setPostId(String postId) {
            this.postId = postId;
        }

        public void setProductDetail(ProductDetail productDetail) {
            this.productDetail = productDetail;
        }

        public void setPublisher(Publisher publisher) {
            this.publisher = publisher;
        }

        public void setRecommendFriends(List<Publisher> recommendFriends) {
            this.recommendFriends = recommendFriends;
        }

        public void setSharedCnt(String sharedCnt) {
            this.sharedCnt = sharedCnt;
        }

        public void setSquareIndexShowType(String squareIndexShowType) {
            this.squareIndexShowType = squareIndexShowType;
        }

        public void setTopicDetail(TopicDetail topicDetail) {
            this.topicDetail = topicDetail;
        }

        /**
         * The kind of post comes from the caller's type argument in the 014xxx code family. The
         * squareIndexShowType copied from the JSON never steers parsing here. A null or unmatched
         * type, for example "014005", leaves every nested detail null, keeping only counters,
         * postId, publisher and show type. This method never reads recommendUsers, person, group
         * or endorsedPerson.
         */
        public static Square fromAtJson(JSONObject json, String type) {
            if (json == null) {
                return null;
            }
            Square square = new Square();
            square.setCollectedCnt(JsonParser.parseString(json, "collectedCnt"));
            square.setCommentedCnt(JsonParser.parseString(json, "commentedCnt"));
            square.setEndorsedCnt(JsonParser.parseString(json, "endorsedCnt"));
            square.setSharedCnt(JsonParser.parseString(json, "sharedCnt"));
            square.setPostId(JsonParser.parseString(json, "postId"));
            square.setPublisher(Publisher.fromJson(json.optJSONObject("publisher")));
            square.setSquareIndexShowType(JsonParser.parseString(json, "squareIndexShowType"));

            // Putting the literal first in equals means a null type falls through every branch
            // instead of throwing.
            if ("014001".equals(type)) {// 产品
                square.setProductDetail(ProductDetail.fromJson(json.optJSONObject("product"), true));
            } else if ("014002".equals(type)) {// 场合活动
                square.setActivityDetail(ActivityDetail.fromJson(json
                        .optJSONObject("activity"), true));
            } else if ("014003".equals(type)) {// 线上活动
                square.setOnlineActivityDetail(OnlineActivityDetail.fromJson(json
                        .optJSONObject("onlineActivity"), true));
            } else if ("014006".equals(type)) {// 推荐话题
                square.setTopicDetail(TopicDetail.fromJson(json.optJSONObject("topic"), true));
            }
            return square;
        }

        /**
         * The branch is chosen by squareIndexShowType read from the same JSON. A missing or
         * unknown code still sets counters, postId and publisher but leaves all nested detail
         * fields null.
         */
        public static Square fromJson(JSONObject json) {
            if (json == null) {
                return null;
            }
            Square square = new Square();
            square.setCollectedCnt(JsonParser.parseString(json, "collectedCnt"));
            square.setCommentedCnt(JsonParser.parseString(json, "commentedCnt"));
            square.setEndorsedCnt(JsonParser.parseString(json, "endorsedCnt"));
            square.setSharedCnt(JsonParser.parseString(json, "sharedCnt"));
            square.setPostId(JsonParser.parseString(json, "postId"));
            square.setPublisher(Publisher.fromJson(json.optJSONObject("publisher")));

            String type = JsonParser.parseString(json, "squareIndexShowType");
            square.setSquareIndexShowType(type);
            // 处理每种。
            if ("061001".equals(type)) { // 061001 推荐好友
                // recommendFriends is the only list-valued detail and stays null for every other
                // show type.
                square.setRecommendFriends(Publisher.fromJsonArray(json
                        .optJSONArray("recommendUsers")));
            } else if ("061002".equals(type)) {// 061002 产品
                square.setProductDetail(ProductDetail.fromJson(json.optJSONObject("product"), true));
            } else if ("061003".equals(type)) {// 061003 场合活动
                square.setActivityDetail(ActivityDetail
                        .fromJson(json.optJSONObject("activity"), true));
            } else if ("061004".equals(type)) {// 061004 线上活动
                square.setOnlineActivityDetail(OnlineActivityDetail
                        .fromJson(json.optJSONObject("onlineActivity"), true));

            } else if ("061005".equals(type)) { // 061005 好友
                // Friend data is read from the "person" key.
                square.setFriend(FriendList.Friend.fromJson(json.optJSONObject("person")));
            }
            else if ("061006".equals(type)) {// 061006 推荐话题
                square.setTopicDetail(TopicDetail.fromJson(json.optJSONObject("topic"), true));
            } else if ("061011".equals(type)) {// 061011 热帖
                square.setTopicDetail(TopicDetail.fromJson(json.optJSONObject("topic"), true));
            } else if ("061007".equals(type)) { // 061007 推荐圈子
                square.setGroup(GroupList.Group.fromJson(json.optJSONObject("group")));
            } else if ("061008".equals(type)) { // 061008 认识的人赞的动态
                // Codes 061008, 061009 and 061010 parse endorsedPerson identically, so
                // squareIndexShowType is the only way to distinguish them later.
                square.setEndorsedPerson(EndorsedPerson.fromJson_2(json.optJSONObject("endorsedPerson")));
            } else if ("061009".equals(type)) { // 061009 有相同兴趣的人赞的动态
                square.setEndorsedPerson(EndorsedPerson.fromJson_2(json.optJSONObject("endorsedPerson")));
            } else if ("061010".equals(type)) { // 061010 关注主人赞过的动态
                square.setEndorsedPerson(EndorsedPerson.fromJson_2(json.optJSONObject("endorsedPerson")));
            }

            return square;
        }

        /**
         * A null array gives null, not an empty list. Elements that are not JSON objects are
         * skipped, so the result can be shorter than the array: [{...}, 5, {...}] yields two
         * Squares in original order.
         */
        public static List<Square> fromJsonArray(JSONArray array) {
            if (array == null) {
                return null;
            }

            List<Square> list = null;
            int length = array.length();
            // Capacity is preset to the array length, the most entries the loop can add.
            list = new ArrayList<Square>(length);
            Square object;
            for (int i = 0; i < length; i++) {
                JSONObject json = array.optJSONObject(i);
                if (json == null) {
                    continue;
                }
                object = Square.fromJson(json);
                if (object != null) {
                    list.add(object);
                }
            }
            return list;
        }

    }

    public String getBiggestId() {
        return biggestId;
    }

    public String getLatestId() {
        return latestId;
    }

    /**
     * Returns the stored list itself, so changes made by the caller also change this object.
     */
    public List<Square> getSquareList() {
        return squareList;
    }

    public void setBiggestId(String biggestId) {
        this.biggestId = biggestId;
    }

    public void setLatestId(String latestId) {
        this.latestId = latestId;
    }

    public void setSquareList(List<Square> squareList) {
        this.squareList = squareList;
    }

}
