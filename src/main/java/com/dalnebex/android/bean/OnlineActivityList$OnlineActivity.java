/*
 * Holds one online activity's fields as strings, filled from a flat JSON object by fromJson and
 * then read back through getters. OnlineActivityAll builds it either from a nested onlineActivity
 * object or from a whole array element. Every value, counts and dates included, is kept as the
 * string that JsonParser.parseString returns, so callers convert values themselves. Guests are
 * parsed by FriendList.Friend.
 */
package com.dalnebex.android.bean;

import java.io.Serializable;
import java.util.List;

import org.json.JSONObject;

@Deprecated
public class OnlineActivityList$OnlineActivity implements Serializable{

	/**
	 * Java serialization compares this value to check class compatibility, so it stays fixed while
	 * field changes remain compatible.
	 */
	private static final long serialVersionUID = 1L;

	private String postId;

	private String onlineActivityBigImgUrl;
	
	/**
	 * This and onlineActivityResvCnt are counts stored as strings, and no numeric check is made
	 * when parsing.
	 */
	private String onlineActivityCanResvCnt;
	
	/**
	 * The from and to dates are raw strings; nothing parses them or checks that from comes before
	 * to.
	 */
	private String onlineActivityDateFrom;
	
	private String onlineActivityDateTo;
	
	private String onlineActivityDetail;
	
	private String onlineActivityHost;
	
	private String onlineActivityHostIntro;
	
	private String onlineActivityId;
	
	private String onlineActivityName;
	
	private String onlineActivityResvCnt;
	
	private String onlineActivitySmallImgUrl;
	
	private String onlineActivityStatus;
	
	private List<FriendList.Friend> guests;

	/**
	 * Returns null for null input; otherwise it creates a new instance and reads each field by its
	 * own key from the same flat object. No key is required, so a partial response still yields an
	 * instance, and the value of an absent key is whatever JsonParser.parseString gives for it.
	 */
	public static OnlineActivityList$OnlineActivity fromJson(JSONObject json) {
		if (json == null)
			return null;

		OnlineActivityList$OnlineActivity onlineActivity = new OnlineActivityList$OnlineActivity();
		onlineActivity.setOnlineActivityId(JsonParser.parseString(json, "onlineActivityId"));
		onlineActivity.setOnlineActivityName(JsonParser.parseString(json, "onlineActivityName"));
		
		onlineActivity.setOnlineActivityHost(JsonParser.parseString(json, "onlineActivityHost"));
		onlineActivity.setOnlineActivityResvCnt(JsonParser.parseString(json, "onlineActivityResvCnt"));
		onlineActivity.setOnlineActivityCanResvCnt(JsonParser.parseString(json, "onlineActivityCanResvCnt"));
		onlineActivity.setOnlineActivityStatus(JsonParser.parseString(json, "onlineActivityStatus"));

		onlineActivity.setOnlineActivityDateFrom(JsonParser.parseString(json, "onlineActivityDateFrom"));

		onlineActivity.setOnlineActivityDateTo(JsonParser.parseString(json, "onlineActivityDateTo"));
		onlineActivity.setOnlineActivityHostIntro(JsonParser.parseString(json, "onlineActivityHostIntro"));
		onlineActivity.setOnlineActivitySmallImgUrl(JsonParser.parseString(json, "onlineActivitySmallImgUrl"));
		onlineActivity.setOnlineActivityBigImgUrl(JsonParser.parseString(json, "onlineActivityBigImgUrl"));
		onlineActivity.setOnlineActivityDetail(JsonParser.parseString(json, "onlineActivityDetail"));
		// optJSONArray yields null when guests is missing or is not an array, and
		// FriendList.Friend.fromJsonArray decides what that becomes.
		onlineActivity.setGuests(FriendList.Friend.fromJsonArray(json.optJSONArray("guests")));
		// This postId is read from the activity object itself; OnlineActivityAll reads a separate
		// postId at its wrapper level into its own field, so the two can differ.
		onlineActivity.setPostId(JsonParser.parseString(json, "postId"));

		return onlineActivity;
	}

	public List<FriendList.Friend> getGuests() {
		return guests;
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

	public String getOnlineActivityDateTo() {
		return onlineActivityDateTo;
	}

	public String getOnlineActivityDetail() {
		return onlineActivityDetail;
	}

	public String getOnlineActivityHost() {
		return onlineActivityHost;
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

	/**
	 * Stores the caller's list reference as given, so later changes to that list show through
	 * getGuests.
	 */
	public void setGuests(List<FriendList.Friend> guests) {
		this.guests = guests;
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

	public void setOnlineActivityDateTo(String onlineActivityDateTo) {
		this.onlineActivityDateTo = onlineActivityDateTo;
	}

	public void setOnlineActivityDetail(String onlineActivityDetail) {
		this.onlineActivityDetail = onlineActivityDetail;
	}

	public void setOnlineActivityHost(String onlineActivityHost) {
		this.onlineActivityHost = onlineActivityHost;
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


}
