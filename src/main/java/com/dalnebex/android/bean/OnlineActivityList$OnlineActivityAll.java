/*
 * Pairs one online activity with its collected, commented, endorsed and shared counters and a post
 * id, and turns JSON arrays into lists of such pairs. It accepts two input shapes. fromJson and
 * fromJsonArray read a wrapper whose onlineActivity key holds the activity beside the counters.
 * fromJsontwo and fromJsonArraytwo treat each element as the activity itself and leave the
 * counters and postId null. OnlineActivityList picks the shape by which parser it calls.
 */
package com.dalnebex.android.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@Deprecated
public class OnlineActivityList$OnlineActivityAll implements Serializable{

	private static final long serialVersionUID = 8384927085068453572L;

	private OnlineActivityList$OnlineActivity onlineActivity;

	private String collectedCnt;

	private String commentedCnt;

	private String endorsedCnt;

	private String sharedCnt;

	private String postId;

	/**
	 * If onlineActivity is missing or is not an object, optJSONObject yields null and
	 * OnlineActivity.fromJson returns null. In that case the counters are still set but
	 * getOnlineActivity returns null.
	 */
	public static OnlineActivityList$OnlineActivityAll fromJson(JSONObject json) {
		if (json == null)
			return null;

		OnlineActivityList$OnlineActivityAll onlineActivityAll = new OnlineActivityList$OnlineActivityAll();
		onlineActivityAll.setOnlineActivity(OnlineActivityList$OnlineActivity.fromJson(json.optJSONObject("onlineActivity")));
		onlineActivityAll.setCollectedCnt(JsonParser.parseString(json, "collectedCnt"));
		onlineActivityAll.setCommentedCnt(JsonParser.parseString(json, "commentedCnt"));
		onlineActivityAll.setEndorsedCnt(JsonParser.parseString(json, "endorsedCnt"));
		onlineActivityAll.setSharedCnt(JsonParser.parseString(json, "sharedCnt"));
		onlineActivityAll.setPostId(JsonParser.parseString(json, "postId"));

		return onlineActivityAll;
	}

	/**
	 * Returns null, not an empty list, for a null array. Otherwise it keeps element order and
	 * drops entries that are not JSON objects, because optJSONObject gives null for them and
	 * fromJson passes that null through; for example, [{...}, 5, {...}] gives a list of two.
	 */
	public static List<OnlineActivityList$OnlineActivityAll> fromJsonArray(JSONArray jsonArray) {
		if (jsonArray == null)
			return null;

		final int N = jsonArray.length();
		// N is only the initial capacity; fewer items are added when entries are skipped.
		List<OnlineActivityList$OnlineActivityAll> onlineActivityAllList = new ArrayList<OnlineActivityList$OnlineActivityAll>(N);
		for (int i = 0;i < N;i ++) {
			OnlineActivityList$OnlineActivityAll one = OnlineActivityList$OnlineActivityAll.fromJson(jsonArray.optJSONObject(i));
			if (one != null)
				onlineActivityAllList.add(one);
		}
		return onlineActivityAllList;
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

	public OnlineActivityList$OnlineActivity getOnlineActivity() {
		return onlineActivity;
	}

	public String getPostId() {
		return postId;
	}

	public String getSharedCnt() {
		return sharedCnt;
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

	public void setOnlineActivity(OnlineActivityList$OnlineActivity onlineActivity) {
		this.onlineActivity = onlineActivity;
	}

	public void setPostId(String postId) {
		this.postId = postId;
	}

	public void setSharedCnt(String sharedCnt) {
		this.sharedCnt = sharedCnt;
	}
	
	/**
	 * Runs the same loop as fromJsonArray, but sends each element through fromJsontwo, so it
	 * expects flat activity objects rather than wrappers.
	 */
	public static List<OnlineActivityList$OnlineActivityAll> fromJsonArraytwo(JSONArray jsonArray) {
		if (jsonArray == null)
			return null;

		final int N = jsonArray.length();
		List<OnlineActivityList$OnlineActivityAll> onlineActivityAllList = new ArrayList<OnlineActivityList$OnlineActivityAll>(N);
		for (int i = 0;i < N;i ++) {
			OnlineActivityList$OnlineActivityAll one = OnlineActivityList$OnlineActivityAll.fromJsontwo(jsonArray.optJSONObject(i));
			if (one != null)
				onlineActivityAllList.add(one);
		}
		return onlineActivityAllList;
	}
	
	/**
	 * Uses the given object directly as the activity. The counters and this wrapper's postId stay
	 * null, and any postId is found only inside the nested activity.
	 */
	public static OnlineActivityList$OnlineActivityAll fromJsontwo(JSONObject json) {
		if (json == null)
			return null;

		OnlineActivityList$OnlineActivityAll onlineActivityAll = new OnlineActivityList$OnlineActivityAll();
		onlineActivityAll.setOnlineActivity(OnlineActivityList$OnlineActivity.fromJson(json));
		return onlineActivityAll;
	}



}
