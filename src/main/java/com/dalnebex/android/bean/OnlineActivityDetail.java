/*
 * Turns an online-activity JSON payload into a flat object of string fields plus two boolean flags
 * and a commenter list, which the rest of the app reads through getters. There are two parse
 * paths. The two-argument fromJson treats its input as the activity object itself and builds the
 * instance with the no-argument constructor. fromJson(content) and fromJson_2 treat the input as a
 * whole service response: they hand it to the ServiceCallback constructor, check isSuccess(), and
 * only then read fields from the nested "onlineActivity" object. Neither path converts values, so
 * counts and dates stay as the strings the parser returned.
 */
package com.dalnebex.android.bean;

import java.io.Serializable;
import java.util.List;

import org.json.JSONObject;

/**
 * Extends ServiceCallback so one object carries both the response status held by the base class
 * and the activity fields; being Serializable, every field must itself be serializable when an
 * instance is written out.
 */
public class OnlineActivityDetail extends ServiceCallback implements
		Serializable {

	/**
	 * Fixed version id, so serialized instances keep matching this class after compatible edits
	 * instead of failing with InvalidClassException.
	 */
	private static final long serialVersionUID = -1797837030508501202L;
	
	
	/**
	 * Used by the two-argument fromJson, which never passes JSON to the base class, so instances
	 * built here carry no response status from the payload.
	 */
	public OnlineActivityDetail() {

	}

	public static final String TAG = "OnlineActivityDetail";

	private String onlineActivityId;
	private String onlineActivityName;
	/**
	 * Counts are stored as the raw strings from the JSON; nothing here turns them into numbers, so
	 * callers must parse them and cope with text that is not numeric.
	 */
	private String onlineActivityResvCnt;
	private String onlineActivityCanResvCnt;
	private String onlineActivityStatus;
	private String onlineActivityDateFrom;
	/**
	 * Filled from the "onlineActivityStartDate" key, not "onlineActivityDateFrom", so a date and
	 * its code form are kept side by side under different JSON names; the same holds for the end
	 * date.
	 */
	private String onlineActivityDateFromCode;
	private String onlineActivityDateTo;
	private String onlineActivityDateToCode;
	private String onlineActivityHostIntro;
	private String onlineActivitySmallImgUrl;
	private String onlineActivityBigImgUrl;
	private String onlineActivityDetail;
	private String onlineActivityBigImgId;
	private String onlineActivityHostAccountId;
	
	/**
	 * Raw status values for the apply and group buttons as sent in the JSON; this class does not
	 * map them to labels or states.
	 */
	private String onlineActivityDetailApplyButtonLabelStatus;
	private String onlineActivityDetailGroupButtonLabelStatus;
	private String onlineActivityHostHeadImgUrl;
	private String groupId;
	private String postId;
	private String sharedCnt;
	private String commentedCnt;
	private String collectedCnt;
	private String endorsedCnt;
	
	private String onlineActivityHost;
	
	/**
	 * Both flags are set by the parsers from a comparison with "1" and stay false on any instance
	 * returned before parsing.
	 */
	private boolean isCollected;
	private boolean isEndorsed;
	/**
	 * Holds whatever Commenters.fromJsonArray returns for the "commenters" array; it stays null on
	 * an instance returned early for a failed response.
	 */
	private List<Commenters> commenterList;

	/**
	 * Reads every field directly from content without a success check. Returns null only when
	 * content itself is null; otherwise a new instance is always returned, filled from whichever
	 * keys are present.
	 */
	public static OnlineActivityDetail fromJson(JSONObject content, boolean other) {
		if (content == null) {
			return null;
		}
		final OnlineActivityDetail callback = new OnlineActivityDetail();
		// optJSONArray gives null when "commenters" is missing or is not an array, and the result
		// of fromJsonArray for that input is stored unchanged.
		callback.setCommenterList(Commenters.fromJsonArray(content.optJSONArray("commenters")));
		callback.setOnlineActivityId(JsonParser.parseString(content,
				"onlineActivityId"));
		callback.setOnlineActivityName(JsonParser.parseString(content,
				"onlineActivityName"));
		callback.setOnlineActivityHost(JsonParser.parseString(content,
				"onlineActivityHost"));
		callback.setOnlineActivityResvCnt(JsonParser.parseString(content,
				"onlineActivityResvCnt"));
		callback.setOnlineActivityCanResvCnt(JsonParser.parseString(content,
				"onlineActivityCanResvCnt"));
		callback.setOnlineActivityStatus(JsonParser.parseString(content,
				"onlineActivityStatus"));
		callback.setOnlineActivityDateFrom(JsonParser.parseString(content,
				"onlineActivityDateFrom"));
		callback.setOnlineActivityDateTo(JsonParser.parseString(content,
				"onlineActivityDateTo"));
		// The code fields use differently named keys: "onlineActivityStartDate" fills DateFromCode
		// and "onlineActivityEndDate" fills DateToCode.
		callback.setOnlineActivityDateFromCode(JsonParser.parseString(content,
				"onlineActivityStartDate"));
		callback.setOnlineActivityDateToCode(JsonParser.parseString(content,
				"onlineActivityEndDate"));
		callback.setOnlineActivityHostIntro(JsonParser.parseString(content,
				"onlineActivityHostIntro"));
		callback.setOnlineActivitySmallImgUrl(JsonParser.parseString(content,
				"onlineActivitySmallImgUrl"));
		callback.setOnlineActivityBigImgUrl(JsonParser.parseString(content,
				"onlineActivityBigImgUrl"));
		callback.setOnlineActivityDetail(JsonParser.parseString(content,
				"onlineActivityDetail"));
		callback.setOnlineActivityBigImgId(JsonParser.parseString(content,
				"onlineActivityBigImgId"));
		callback.setOnlineActivityHostAccountId(JsonParser.parseString(content,
				"onlineActivityHostAccountId"));
		callback.setOnlineActivityDetailApplyButtonLabelStatus(JsonParser.parseString(content,
				"onlineActivityDetailApplyButtonLabelStatus"));
		callback.setOnlineActivityDetailGroupButtonLabelStatus(JsonParser.parseString(content,
				"onlineActivityDetailGroupButtonLabelStatus"));
		callback.setGroupId(JsonParser.parseString(content, "groupId"));
		callback.setPostId(JsonParser.parseString(content, "postId"));
		callback.setSharedCnt(JsonParser.parseString(content, "sharedCnt"));
		callback.setCommentedCnt(JsonParser.parseString(content, "commentedCnt"));
		callback.setCollectedCnt(JsonParser.parseString(content, "collectedCnt"));
		callback.setEndorsedCnt(JsonParser.parseString(content, "endorsedCnt"));
		// "1".equals(...) is true only for the exact string "1"; "0", "true" or a null result from
		// the parser all give false. For example, isCollected "1" sets true and "yes" sets false.
		callback.setCollected("1".equals(JsonParser.parseString(content, "isCollected")));
		callback.setEndorsed("1".equals(JsonParser.parseString(content, "isEndorsed")));
		return callback;
	}

	/**
	 * Declared to return ServiceCallback, so callers that need activity fields must cast the
	 * result or call fromJson_2 directly; null content gives null.
	 */
	public static ServiceCallback fromJson(JSONObject content) {
		return fromJson_2(content);
	}
	
	/**
	 * Gives the full response to the base class, and fromJson_2 then reads the success state from
	 * it, so that state comes from the top-level object and not from the nested activity.
	 */
	private OnlineActivityDetail(JSONObject jsonObject) {
		super(jsonObject);
	}

	/**
	 * Returns null for null content; for a response that is not successful it returns an instance
	 * that holds only base-class state. Otherwise it fills the same fields as the two-argument
	 * fromJson, reading them from "onlineActivity" instead of from the top level.
	 */
	public static OnlineActivityDetail fromJson_2(JSONObject content) {
		if(content == null) {
			return null;
		}
		OnlineActivityDetail callback = new OnlineActivityDetail(content);
		// optJSONObject yields null when "onlineActivity" is absent or is not an object. That does
		// not matter on the failure path, but a successful response is expected to carry it,
		// because its fields are read below without a null check.
		JSONObject onlineActivityDetail = content.optJSONObject("onlineActivity");
		boolean isSuccess = callback.isSuccess();
		// Returning before any field is read leaves every activity string and the commenter list
		// null and both flags false, so callers must check isSuccess() before using the getters.
		if(!isSuccess){
			return callback;
		}
		callback.setCommenterList(Commenters.fromJsonArray(onlineActivityDetail.optJSONArray("commenters")));
		callback.setOnlineActivityId(JsonParser.parseString(onlineActivityDetail,
				"onlineActivityId"));
		callback.setOnlineActivityName(JsonParser.parseString(onlineActivityDetail,
				"onlineActivityName"));
		callback.setOnlineActivityHost(JsonParser.parseString(onlineActivityDetail,
				"onlineActivityHost"));
		callback.setOnlineActivityResvCnt(JsonParser.parseString(onlineActivityDetail,
				"onlineActivityResvCnt"));
		callback.setOnlineActivityCanResvCnt(JsonParser.parseString(onlineActivityDetail,
				"onlineActivityCanResvCnt"));
		callback.setOnlineActivityStatus(JsonParser.parseString(onlineActivityDetail,
				"onlineActivityStatus"));
		callback.setOnlineActivityDateFrom(JsonParser.parseString(onlineActivityDetail,
				"onlineActivityDateFrom"));
		callback.setOnlineActivityDateTo(JsonParser.parseString(onlineActivityDetail,
				"onlineActivityDateTo"));
		callback.setOnlineActivityDateFromCode(JsonParser.parseString(onlineActivityDetail,
				"onlineActivityStartDate"));
		callback.setOnlineActivityDateToCode(JsonParser.parseString(onlineActivityDetail,
				"onlineActivityEndDate"));
		callback.setOnlineActivityHostIntro(JsonParser.parseString(onlineActivityDetail,
				"onlineActivityHostIntro"));
		callback.setOnlineActivitySmallImgUrl(JsonParser.parseString(onlineActivityDetail,
				"onlineActivitySmallImgUrl"));
		callback.setOnlineActivityBigImgUrl(JsonParser.parseString(onlineActivityDetail,
				"onlineActivityBigImgUrl"));
		callback.setOnlineActivityDetail(JsonParser.parseString(onlineActivityDetail,
				"onlineActivityDetail"));
		callback.setOnlineActivityBigImgId(JsonParser.parseString(onlineActivityDetail,
				"onlineActivityBigImgId"));
		callback.setOnlineActivityHostAccountId(JsonParser.parseString(onlineActivityDetail,
				"onlineActivityHostAccountId"));
		callback.setOnlineActivityDetailApplyButtonLabelStatus(JsonParser.parseString(onlineActivityDetail,
				"onlineActivityDetailApplyButtonLabelStatus"));
		callback.setOnlineActivityDetailGroupButtonLabelStatus(JsonParser.parseString(onlineActivityDetail,
				"onlineActivityDetailGroupButtonLabelStatus"));
		callback.setOnlineActivityHostHeadImgUrl(JsonParser.parseString(onlineActivityDetail,
				"onlineActivityHostHeadImgUrl"));
		callback.setGroupId(JsonParser.parseString(onlineActivityDetail, "groupId"));
		callback.setPostId(JsonParser.parseString(onlineActivityDetail, "postId"));
		callback.setSharedCnt(JsonParser.parseString(onlineActivityDetail, "sharedCnt"));
		callback.setCommentedCnt(JsonParser.parseString(onlineActivityDetail, "commentedCnt"));
		callback.setCollectedCnt(JsonParser.parseString(onlineActivityDetail, "collectedCnt"));
		callback.setEndorsedCnt(JsonParser.parseString(onlineActivityDetail, "endorsedCnt"));
		// Uses the same exact-"1" rule as the other parser: "1" gives true and "0" gives false.
		callback.setCollected("1".equals(JsonParser.parseString(onlineActivityDetail, "isCollected")));
		callback.setEndorsed("1".equals(JsonParser.parseString(onlineActivityDetail, "isEndorsed")));
		
		return callback;
	}

	/**
	 * Getters return the stored strings as they are, and each is null if its parser never set it,
	 * such as after an early return in fromJson_2.
	 */
	public String getCollectedCnt() {
		return collectedCnt;
	}

	public String getCommentedCnt() {
		return commentedCnt;
	}

	/**
	 * Returns the same list reference that was stored, so changes made by the caller show up in
	 * this object.
	 */
	public List<Commenters> getCommenterList() {
		return commenterList;
	}
	
	public String getEndorsedCnt() {
		return endorsedCnt;
	}

	public String getGroupId() {
		return groupId;
	}

	public String getOnlineActivityBigImgId() {
		return onlineActivityBigImgId;
	}

	public String getOnlineActivityBigImgUrl() {
		return onlineActivityBigImgUrl;
	}

	public String getOnlineActivityCanResvCnt() {
		return onlineActivityCanResvCnt;
	}

	public String getOnlineActivityDateFrom() {
		return onlineActivityDateFrom;
	}

	public String getOnlineActivityDateFromCode() {
		return onlineActivityDateFromCode;
	}

	public String getOnlineActivityDateTo() {
		return onlineActivityDateTo;
	}

	public String getOnlineActivityDateToCode() {
		return onlineActivityDateToCode;
	}

	public String getOnlineActivityDetail() {
		return onlineActivityDetail;
	}

	public String getOnlineActivityDetailApplyButtonLabelStatus() {
		return onlineActivityDetailApplyButtonLabelStatus;
	}

	public String getOnlineActivityDetailGroupButtonLabelStatus() {
		return onlineActivityDetailGroupButtonLabelStatus;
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

	public String getOnlineActivityHostIntro() {
		return onlineActivityHostIntro;
	}

	public String getOnlineActivityId() {
		return onlineActivityId;
	}

	public String getOnlineActivityName() {
		return onlineActivityName;
	}

	public String getOnlineActivityResvCnt() {
		return onlineActivityResvCnt;
	}

	public String getOnlineActivitySmallImgUrl() {
		return onlineActivitySmallImgUrl;
	}

	public String getOnlineActivityStatus() {
		return onlineActivityStatus;
	}

	public String getPostId() {
		return postId;
	}

	public String getSharedCnt() {
		return sharedCnt;
	}

	/**
	 * A boolean field defaults to false, so an instance that was never parsed reports the activity
	 * as not collected and not endorsed.
	 */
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

	/**
	 * Stores the given reference without copying it, so the caller and this object share one list.
	 */
	public void setCommenterList(List<Commenters> commenterList) {
		this.commenterList = commenterList;
	}

	public void setEndorsed(boolean isEndorsed) {
		this.isEndorsed = isEndorsed;
	}

	public void setEndorsedCnt(String endorsedCnt) {
		this.endorsedCnt = endorsedCnt;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	public void setOnlineActivityBigImgId(String onlineActivityBigImgId) {
		this.onlineActivityBigImgId = onlineActivityBigImgId;
	}

	public void setOnlineActivityBigImgUrl(String onlineActivityBigImgUrl) {
		this.onlineActivityBigImgUrl = onlineActivityBigImgUrl;
	}

	public void setOnlineActivityCanResvCnt(String onlineActivityCanResvCnt) {
		this.onlineActivityCanResvCnt = onlineActivityCanResvCnt;
	}

	public void setOnlineActivityDateFrom(String onlineActivityDateFrom) {
		this.onlineActivityDateFrom = onlineActivityDateFrom;
	}

	public void setOnlineActivityDateFromCode(String onlineActivityDateFromCode) {
		this.onlineActivityDateFromCode = onlineActivityDateFromCode;
	}

	public void setOnlineActivityDateTo(String onlineActivityDateTo) {
		this.onlineActivityDateTo = onlineActivityDateTo;
	}

	public void setOnlineActivityDateToCode(String onlineActivityDateToCode) {
		this.onlineActivityDateToCode = onlineActivityDateToCode;
	}

	public void setOnlineActivityDetail(String onlineActivityDetail) {
		this.onlineActivityDetail = onlineActivityDetail;
	}

	public void setOnlineActivityDetailApplyButtonLabelStatus(
			String onlineActivityDetailApplyButtonLabelStatus) {
		this.onlineActivityDetailApplyButtonLabelStatus = onlineActivityDetailApplyButtonLabelStatus;
	}

	public void setOnlineActivityDetailGroupButtonLabelStatus(
			String onlineActivityDetailGroupButtonLabelStatus) {
		this.onlineActivityDetailGroupButtonLabelStatus = onlineActivityDetailGroupButtonLabelStatus;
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

	public void setOnlineActivityHostIntro(String onlineActivityHostIntro) {
		this.onlineActivityHostIntro = onlineActivityHostIntro;
	}

	public void setOnlineActivityId(String onlineActivityId) {
		this.onlineActivityId = onlineActivityId;
	}

	public void setOnlineActivityName(String onlineActivityName) {
		this.onlineActivityName = onlineActivityName;
	}

	public void setOnlineActivityResvCnt(String onlineActivityResvCnt) {
		this.onlineActivityResvCnt = onlineActivityResvCnt;
	}

	public void setOnlineActivitySmallImgUrl(String onlineActivitySmallImgUrl) {
		this.onlineActivitySmallImgUrl = onlineActivitySmallImgUrl;
	}

	public void setOnlineActivityStatus(String onlineActivityStatus) {
		this.onlineActivityStatus = onlineActivityStatus;
	}

	public void setPostId(String postId) {
		this.postId = postId;
	}

	/**
	 * A plain setter: the parsers fill the count fields only through setters like this one, and
	 * they hold no other logic.
	 */
	public void setSharedCnt(String sharedCnt) {
		this.sharedCnt = sharedCnt;
	}


}
