/*
 * Holds the details of one activity as parsed from JSON, together with its publisher and commenter
 * lists, its counts and the current user's collected and endorsed flags. Two parse paths fill the
 * same fields. fromJson_2, also reached through fromJson(JSONObject), keeps the whole response in
 * the ServiceCallback base and reads the fields from its nested "activity" object only when the
 * base reports success. fromJson(JSONObject, boolean) reads the same keys straight from the object
 * it is given and makes no success check. All values except the two lists and the two flags are
 * stored as strings, as read, and both parsers return null for a null input.
 */
package com.dalnebex.android.bean;

import java.io.Serializable;
import java.util.List;

import org.json.JSONObject;

/**
 * The class is Serializable, so for Java serialization to succeed every element held in the two
 * lists must be serializable as well.
 */
public class ActivityDetail extends ServiceCallback implements Serializable {
	public static final String TAG = ActivityDetail.class.getSimpleName();
	/**
	 * Changing this value stops previously serialized instances from deserializing into this
	 * class.
	 */
	private static final long serialVersionUID = -1545549239734206486L;
	/**
	 * Both parsers fill this list from the "publishers" array through Publisher.fromJsonArray; the
	 * commenter list is filled from "commenters" in the same way.
	 */
	private List<Publisher> publisherList;
	/**
	 * 参与者
	 */
	private List<Commenters> commenterList;
	/**
	 * 活动id
	 */
	private String activityId;
	/**
	 * 活动名称
	 */
	private String activityName;
	/**
	 * 活动状态
	 */
	private String activityStatus;
	/**
	 * 已预订数
	 */
	private String activityResvCnt;
	/**
	 * 可预订数
	 */
	private String activityCanResvCnt;
	/**
	 * 活动类型
	 */
	private String activityType;
	/**
	 * 活动开始时间
	 */
	private String activityDateFrom;
	/**
	 * 活动结束时间
	 */
	private String activityDateTo;
	/**
	 * 活动开始时间Code
	 */
	private String activityDateFromCode;
	/**
	 * 活动结束时间Code
	 */
	private String activityDateToCode;
	/**
	 * 活动地点
	 */
	private String activityAddr;
	/**
	 * 活动城市
	 */
	private String activityCity;

	/**
	 * 活动消息起始城市
	 */
	private String activityCityCode;

	/**
	 * 活动消息起始活动编码
	 */
	private String activityTypeCode;

	/**
	 * 活动消息起始时间
	 */
	private String activityMinge;

	/**
	 * 活动介绍
	 */
	private String activityIntro;
	/**
	 * 活动图片URL
	 */
	private String activityBigImgUrl;
	/**
	 * 活动小图标URL
	 */
	private String activitySmallImgUrl;
	/**
	 * 活动图片Id
	 */
	private String activityBigImgId;
	/**
	 * 活动举办方
	 */
	private String activityHoldComapany;
	/**
	 * 帖子Id
	 */
	private String postId;
	/**
	 * 分享个数
	 */
	private String sharedCnt;
	/**
	 * 评论个数
	 */
	private String commentedCnt;
	/**
	 * 收藏个数
	 */
	private String collectedCnt;
	/**
	 * 赞个数
	 */
	private String endorsedCnt;
	/**
	 * 是否收藏
	 */
	private boolean isCollected;
	/**
	 * 是否点赞
	 */
	private boolean isEndorsed;

	/**
	 * Passes the whole response to the base constructor and copies the fields from its nested
	 * "activity" object only when isSuccess() is true. On a failed response the returned object
	 * keeps only what the base holds, and every field here stays null or false. A null input
	 * returns null.
	 */
	public static ActivityDetail fromJson_2(JSONObject obj) {
		ActivityDetail o = null;
		if (obj != null) {
			o = new ActivityDetail(obj);
			// This object is fetched before the success check but used only inside it. A
			// successful response must carry an "activity" object, because it is dereferenced
			// without a null check.
			JSONObject object = obj.optJSONObject("activity");
			if (o.isSuccess()) {
				o.setPublisherList(Publisher.fromJsonArray(object
						.optJSONArray("publishers")));
				o.setCommenterList(Commenters.fromJsonArray(object
						.optJSONArray("commenters")));
				o.setActivityId(JsonParser.parseString(object, "activityId"));
				o.setActivityName(JsonParser
						.parseString(object, "activityName"));
				o.setActivityStatus(JsonParser.parseString(object,
						"activityStatus"));
				o.setActivityResvCnt(JsonParser.parseString(object,
						"activityResvCnt"));
				o.setActivityCanResvCnt(JsonParser.parseString(object,
						"activityCanResvCnt"));
				// The type field takes its value from the "activityTypeName" key, so it holds
				// whatever the server sends under that name.
				o.setActivityType(JsonParser.parseString(object,
						"activityTypeName"));
				o.setActivityDateFrom(JsonParser.parseString(object,
						"activityDateFrom"));
				o.setActivityDateTo(JsonParser
						.parseString(object, "activityDateTo"));
				// The two Code fields come from the "activityStartDate" and "activityEndDate"
				// keys, which are separate from the "activityDateFrom" and "activityDateTo" keys
				// read just above.
				o.setActivityDateFromCode(JsonParser.parseString(object,
						"activityStartDate"));
				o.setActivityDateToCode(JsonParser.parseString(object,
						"activityEndDate"));
				o.setActivityAddr(JsonParser.parseString(object, "activityAddr"));
				o.setActivityCity(JsonParser
						.parseString(object, "activityCity"));
				o.setActivityIntro(JsonParser.parseString(object,
						"activityIntro"));
				o.setActivityBigImgUrl(JsonParser.parseString(object,
						"activityBigImgUrl"));
				o.setActivitySmallImgUrl(JsonParser.parseString(object,
						"activitySmallImgUrl"));
				o.setActivityBigImgId(JsonParser.parseString(object,
						"activityBigImgId"));
				o.setActivityHoldComapany(JsonParser.parseString(object,
						"activityHoldComapany"));

				// In this path, postId, the counts and both flags are read from the same nested
				// "activity" object as the activity fields.
				o.setPostId(JsonParser.parseString(object, "postId"));
				o.setSharedCnt(JsonParser.parseString(object, "sharedCnt"));
				o.setCommentedCnt(JsonParser
						.parseString(object, "commentedCnt"));
				o.setCollectedCnt(JsonParser
						.parseString(object, "collectedCnt"));
				o.setEndorsedCnt(JsonParser.parseString(object, "endorsedCnt"));
				// Only the exact string "1" gives true. "0", any other text, or a null result
				// gives false, because calling equals on the literal never throws on a null
				// argument.
				o.setCollected("1".equals(JsonParser.parseString(object,
						"isCollected")));
				o.setEndorsed("1".equals(JsonParser.parseString(object,
						"isEndorsed")));
			}
		}
		return o;
	}

	/**
	 * This public no-arg constructor is used by fromJson(JSONObject, boolean). It passes no raw
	 * response to the ServiceCallback base.
	 */
	public ActivityDetail() {
		super();
	}

	/**
	 * Reads every key directly from obj rather than from a nested "activity" object. It fills the
	 * fields whatever the response status, which fits JSON that already is a single activity
	 * element. A null obj returns null.
	 */
	public static ActivityDetail fromJson(JSONObject obj, boolean isFromOtherActivity) {
		ActivityDetail o = null;
		if (obj != null) {
			o = new ActivityDetail();
			o.setPublisherList(Publisher.fromJsonArray(obj
					.optJSONArray("publishers")));
			o.setCommenterList(Commenters.fromJsonArray(obj
					.optJSONArray("commenters")));
			o.setActivityId(JsonParser.parseString(obj, "activityId"));
			o.setActivityName(JsonParser.parseString(obj, "activityName"));
			o.setActivityStatus(JsonParser.parseString(obj, "activityStatus"));

			o.setActivityResvCnt(JsonParser.parseString(obj, "activityResvCnt"));
			o.setActivityCanResvCnt(JsonParser.parseString(obj, "activityCanResvCnt"));

			o.setActivityType(JsonParser
					.parseString(obj, "activityTypeName"));
			o.setActivityDateFrom(JsonParser.parseString(obj,
					"activityDateFrom"));
			o.setActivityDateTo(JsonParser.parseString(obj, "activityDateTo"));
			o.setActivityDateFromCode(JsonParser.parseString(obj, "activityStartDate"));
			o.setActivityDateToCode(JsonParser.parseString(obj, "activityEndDate"));
			o.setActivityAddr(JsonParser.parseString(obj, "activityAddr"));
			o.setActivityCity(JsonParser.parseString(obj, "activityCity"));
			o.setActivityIntro(JsonParser.parseString(obj,
					"activityIntro"));
			o.setActivityBigImgUrl(JsonParser.parseString(obj,
					"activityBigImgUrl"));
			o.setActivitySmallImgUrl(JsonParser.parseString(obj,
					"activitySmallImgUrl"));
			o.setActivityBigImgId(JsonParser.parseString(obj,
					"activityBigImgId"));
			o.setActivityHoldComapany(JsonParser.parseString(obj,
					"activityHoldComapany"));
			o.setPostId(JsonParser.parseString(obj, "postId"));
			o.setSharedCnt(JsonParser.parseString(obj, "sharedCnt"));
			o.setCommentedCnt(JsonParser.parseString(obj, "commentedCnt"));
			o.setCollectedCnt(JsonParser.parseString(obj, "collectedCnt"));
			o.setEndorsedCnt(JsonParser.parseString(obj, "endorsedCnt"));
			o.setCollected("1".equals(JsonParser.parseString(obj,
					"isCollected")));
			o.setEndorsed("1".equals(JsonParser.parseString(obj,
					"isEndorsed")));
		}
		return o;
	}

	/**
	 * Private, so a raw response reaches this class only through fromJson_2. It hands rawData to
	 * the ServiceCallback base before any field is read.
	 */
	private ActivityDetail(JSONObject rawData) {
		super(rawData);
	}

	/**
	 * Typed as ServiceCallback and delegates to fromJson_2. It therefore returns null for null
	 * input, and an object with unfilled fields when the response is not a success.
	 */
	public static ServiceCallback fromJson(JSONObject jsonObject) {
		return fromJson_2(jsonObject);
	}

	public List<Publisher> getPublisherList() {
		return publisherList;
	}

	public void setPublisherList(List<Publisher> publisherList) {
		this.publisherList = publisherList;
	}

	public List<Commenters> getCommenterList() {
		return commenterList;
	}

	public void setCommenterList(List<Commenters> commenterList) {
		this.commenterList = commenterList;
	}

	public String getActivityId() {
		return activityId;
	}

	public void setActivityId(String activityId) {
		this.activityId = activityId;
	}

	public String getActivityName() {
		return activityName;
	}

	public void setActivityName(String activityName) {
		this.activityName = activityName;
	}

	public String getActivityStatus() {
		return activityStatus;
	}

	public void setActivityStatus(String activityStatus) {
		this.activityStatus = activityStatus;
	}

	public String getActivityResvCnt() {
		return activityResvCnt;
	}

	public void setActivityResvCnt(String activityResvCnt) {
		this.activityResvCnt = activityResvCnt;
	}

	public String getActivityCanResvCnt() {
		return activityCanResvCnt;
	}

	public void setActivityCanResvCnt(String activityCanResvCnt) {
		this.activityCanResvCnt = activityCanResvCnt;
	}

	public String getActivityType() {
		return activityType;
	}

	public void setActivityType(String activityType) {
		this.activityType = activityType;
	}

	public String getActivityDateFrom() {
		return activityDateFrom;
	}

	public void setActivityDateFrom(String activityDateFrom) {
		this.activityDateFrom = activityDateFrom;
	}

	public String getActivityDateTo() {
		return activityDateTo;
	}

	public void setActivityDateTo(String activityDateTo) {
		this.activityDateTo = activityDateTo;
	}

	public String getActivityDateFromCode() {
		return activityDateFromCode;
	}

	public void setActivityDateFromCode(String activityDateFromCode) {
		this.activityDateFromCode = activityDateFromCode;
	}

	public String getActivityDateToCode() {
		return activityDateToCode;
	}

	public void setActivityDateToCode(String activityDateToCode) {
		this.activityDateToCode = activityDateToCode;
	}

	public String getActivityAddr() {
		return activityAddr;
	}

	public void setActivityAddr(String activityAddr) {
		this.activityAddr = activityAddr;
	}

	public String getActivityCity() {
		return activityCity;
	}

	/**
	 * Neither parser fills activityCityCode, activityTypeCode or activityMinge; these three hold
	 * values only when a caller sets them through their setters.
	 */
	public String getActivityCityCode() {
		return activityCityCode;
	}

	public void setActivityCityCode(String activityCityCode) {
		this.activityCityCode = activityCityCode;
	}

	public String getActivityTypeCode() {
		return activityTypeCode;
	}

	public void setActivityTypeCode(String activityTypeCode) {
		this.activityTypeCode = activityTypeCode;
	}

	public String getActivityMinge() {
		return activityMinge;
	}

	public void setActivityMinge(String activityMinge) {
		this.activityMinge = activityMinge;
	}

	public void setActivityCity(String activityCity) {
		this.activityCity = activityCity;
	}

	public String getActivityIntro() {
		return activityIntro;
	}

	public void setActivityIntro(String activityIntro) {
		this.activityIntro = activityIntro;
	}

	public String getActivityBigImgUrl() {
		return activityBigImgUrl;
	}

	public void setActivityBigImgUrl(String activityBigImgUrl) {
		this.activityBigImgUrl = activityBigImgUrl;
	}

	public String getActivitySmallImgUrl() {
		return activitySmallImgUrl;
	}

	public void setActivitySmallImgUrl(String activitySmallImgUrl) {
		this.activitySmallImgUrl = activitySmallImgUrl;
	}

	public String getActivityBigImgId() {
		return activityBigImgId;
	}

	public void setActivityBigImgId(String activityBigImgId) {
		this.activityBigImgId = activityBigImgId;
	}

	public String getActivityHoldComapany() {
		return activityHoldComapany;
	}

	public void setActivityHoldComapany(String activityHoldComapany) {
		this.activityHoldComapany = activityHoldComapany;
	}

	public String getPostId() {
		return postId;
	}

	public void setPostId(String postId) {
		this.postId = postId;
	}

	public String getSharedCnt() {
		return sharedCnt;
	}

	public void setSharedCnt(String sharedCnt) {
		this.sharedCnt = sharedCnt;
	}

	public String getCommentedCnt() {
		return commentedCnt;
	}

	public void setCommentedCnt(String commentedCnt) {
		this.commentedCnt = commentedCnt;
	}

	public String getCollectedCnt() {
		return collectedCnt;
	}

	public void setCollectedCnt(String collectedCnt) {
		this.collectedCnt = collectedCnt;
	}

	public String getEndorsedCnt() {
		return endorsedCnt;
	}

	public void setEndorsedCnt(String endorsedCnt) {
		this.endorsedCnt = endorsedCnt;
	}

	/**
	 * True only when the parsed "isCollected" value was exactly "1", or when a caller set it
	 * directly.
	 */
	public boolean isCollected() {
		return isCollected;
	}

	public void setCollected(boolean isCollected) {
		this.isCollected = isCollected;
	}

	public boolean isEndorsed() {
		return isEndorsed;
	}

	/**
	 * Both parsers pass true here only for an "isEndorsed" value of exactly "1".
	 */
	public void setEndorsed(boolean isEdorsed) {
		this.isEndorsed = isEdorsed;
	}

}
