/*
 * Parses one opportunity notice from JSON into shared fields plus one type-specific detail.
 * fromJson reads the type code and notice id from the outer object. It then reads the counters,
 * publisher, show type and detail from the nested bizOpportunitiesInfo object. Only the detail
 * matching the type code is set, so callers pick the getter that fits getMessageTypeCode.
 * OpportunityList calls fromJsonArray on its notices array.
 */
package com.dalnebex.android.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 机会详情。按 messageTypeCode 可以是产品、活动、线上活动或小组。
 */
public class OpportunityList$Opportunity implements Serializable {

	private static final long serialVersionUID = -4723534265225568860L;

	private String messageTypeCode;

	private String noticeId;

	private String postId;

	private Publisher publisher;

	private String commentedCnt;

	private String collectedCnt;

	private String sharedCnt;

	private String endorsedCnt;

	private String squareIndexShowType;

	/**
	 * fromJson sets at most one of productDetail, activityDetail, onlineActivityDetail and group,
	 * chosen by messageTypeCode.
	 */
	private ProductDetail productDetail;

	private ActivityDetail activityDetail;

	private OnlineActivityDetail onlineActivityDetail;

	private GroupList.Group group;

	public static OpportunityList$Opportunity fromJson(JSONObject json) {
		if (json == null)
			return null;

		OpportunityList$Opportunity opportunity = new OpportunityList$Opportunity();
		// This local copy drives the detail dispatch below, while the field gets its own parse of
		// the same key.
		String messageTypeCode = JsonParser.parseString(json, "messageTypeCode");
		opportunity.setMessageTypeCode(JsonParser.parseString(json, "messageTypeCode"));
		opportunity.setNoticeId(JsonParser.parseString(json, "noticeId"));

		JSONObject info = json.optJSONObject("bizOpportunitiesInfo");
		// Without bizOpportunitiesInfo the result keeps only messageTypeCode and noticeId; the
		// counters, publisher, postId, show type and every detail stay null.
		if (info == null)
			return opportunity;
		opportunity.setCollectedCnt(JsonParser.parseString(info, "collectedCnt"));
		opportunity.setCommentedCnt(JsonParser.parseString(info, "commentedCnt"));
		opportunity.setEndorsedCnt(JsonParser.parseString(info, "endorsedCnt"));
		opportunity.setSharedCnt(JsonParser.parseString(info, "sharedCnt"));
		opportunity.setPostId(JsonParser.parseString(info, "postId"));
		// Publisher.fromJson receives null when publisher is absent, and that method decides the
		// result.
		opportunity.setPublisher(Publisher.fromJson(info.optJSONObject("publisher")));
		opportunity.setSquareIndexShowType(JsonParser.parseString(info, "squareIndexShowType"));

		// 按消息类型解析对应的详情
		if ("056005".equals(messageTypeCode))
			opportunity.setProductDetail(ProductDetail.fromJson(info.optJSONObject("product"), true));
		else if ("056006".equals(messageTypeCode))
			opportunity.setActivityDetail(ActivityDetail.fromJson(info.optJSONObject("activity"), true));
		else if ("056008".equals(messageTypeCode)) {
			// This branch parses onlineActivity with OnlineActivityDetail, not with the deprecated
			// OnlineActivityList$OnlineActivity.
			opportunity.setOnlineActivityDetail(OnlineActivityDetail.fromJson(info.optJSONObject("onlineActivity"), true));
		} else if ("056007".equals(messageTypeCode))
			opportunity.setGroup(GroupList.Group.fromJson(info.optJSONObject("group")));

		// Reached after at most one detail setter has run. A missing or unmatched messageTypeCode
		// sets no detail, and the literal-first equals calls do not throw on null.
		return opportunity;
	}

	/**
	 * Returns null for a null array. Elements that are not JSON objects are skipped, so the list
	 * keeps array order but can be shorter than the array.
	 */
	public static List<OpportunityList$Opportunity> fromJsonArray(JSONArray jsonArray) {
		if (jsonArray == null)
			return null;

		final int N = jsonArray.length();
		List<OpportunityList$Opportunity> opportunityList = new ArrayList<OpportunityList$Opportunity>(N);
		for (int i = 0; i < N; i++) {
			OpportunityList$Opportunity one = OpportunityList$Opportunity.fromJson(jsonArray.optJSONObject(i));
			if (one != null)
				opportunityList.add(one);
		}
		return opportunityList;
	}

	public String getMessageTypeCode() {
		return messageTypeCode;
	}

	public void setMessageTypeCode(String messageTypeCode) {
		this.messageTypeCode = messageTypeCode;
	}

	public ProductDetail getProductDetail() {
		return productDetail;
	}

	public void setProductDetail(ProductDetail productDetail) {
		this.productDetail = productDetail;
	}

	public String getNoticeId() {
		return noticeId;
	}

	public void setNoticeId(String noticeId) {
		this.noticeId = noticeId;
	}

	public String getPostId() {
		return postId;
	}

	public void setPostId(String postId) {
		this.postId = postId;
	}

	public String getCommentedCnt() {
		return commentedCnt;
	}

	public void setCommentedCnt(String commentedCnt) {
		this.commentedCnt = commentedCnt;
	}

	public Publisher getPublisher() {
		return publisher;
	}

	public void setPublisher(Publisher publisher) {
		this.publisher = publisher;
	}

	public void setCollectedCnt(String collectedCnt) {
		this.collectedCnt = collectedCnt;
	}

	public String getCollectedCnt() {
		return collectedCnt;
	}

	public void setSharedCnt(String sharedCnt) {
		this.sharedCnt = sharedCnt;
	}

	public String getSharedCnt() {
		return sharedCnt;
	}

	public void setEndorsedCnt(String endorsedCnt) {
		this.endorsedCnt = endorsedCnt;
	}

	public String getEndorsedCnt() {
		return endorsedCnt;
	}

	public ActivityDetail getActivityDetail() {
		return activityDetail;
	}

	public void setActivityDetail(ActivityDetail activityDetail) {
		this.activityDetail = activityDetail;
	}

	public GroupList.Group getGroup() {
		return group;
	}

	public void setGroup(GroupList.Group group) {
		this.group = group;
	}

	public OnlineActivityDetail getOnlineActivityDetail() {
		return onlineActivityDetail;
	}

	public void setOnlineActivityDetail(OnlineActivityDetail onlineActivityDetail) {
		this.onlineActivityDetail = onlineActivityDetail;
	}

	public String getSquareIndexShowType() {
		return squareIndexShowType;
	}

	public void setSquareIndexShowType(String squareIndexShowType) {
		this.squareIndexShowType = squareIndexShowType;
	}
}
