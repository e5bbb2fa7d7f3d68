/*
 * Wraps a service response that holds a list of online activities. Each static parser passes the
 * whole JSON to the ServiceCallback constructor and reads an array into the list only when
 * isSuccess reports success; otherwise the list stays null. The parsers differ in the array key
 * and in whether elements are wrappers or flat activities.
 */
package com.dalnebex.android.bean;

import java.io.Serializable;
import java.util.List;

import org.json.JSONObject;

@Deprecated
public class OnlineActivityList extends ServiceCallback implements Serializable {

	public static final String TAG = "OnlineActivityList";

	private static final long serialVersionUID = 1L;
	
	private List<OnlineActivityList$OnlineActivityAll> onlineActivityAllList;

	public OnlineActivityList() {
		super();
	}

	private OnlineActivityList(JSONObject json) {
		super(json);
	}

	/**
	 * Reads the fixed key onlineActivities in wrapper shape. A successful response without that
	 * array still leaves the list null, because fromJsonArray returns null for a null array.
	 */
	public static OnlineActivityList fromJson_2(JSONObject json) {
		if (json == null)
			return null;

		OnlineActivityList onlineActivityList = new OnlineActivityList(json);
		if (onlineActivityList.isSuccess()) {
			onlineActivityList.setOnlineActivityAllList(OnlineActivityList$OnlineActivityAll.fromJsonArray(json.optJSONArray("onlineActivities")));

		}
		return onlineActivityList;
	}
	
	/**
	 * Parses the same way as fromJson_2, but the caller names the key that holds the wrapper
	 * array.
	 */
	public static OnlineActivityList fromJson(JSONObject json,String key) {
		if (json == null)
			return null;

		OnlineActivityList onlineActivityList = new OnlineActivityList(json);
		if (onlineActivityList.isSuccess()) {
			onlineActivityList.setOnlineActivityAllList(OnlineActivityList$OnlineActivityAll.fromJsonArray(json.optJSONArray(key)));
		}
		return onlineActivityList;
	}

	
	/**
	 * Works like fromJson with a key, but the elements are flat activity objects parsed by
	 * fromJsonArraytwo, so each entry's counters stay null.
	 */
	public static OnlineActivityList jsonToBean(JSONObject json,String key) {
		if (json == null)
			return null;

		OnlineActivityList onlineActivityList = new OnlineActivityList(json);
		if (onlineActivityList.isSuccess()) {
			onlineActivityList.setOnlineActivityAllList(OnlineActivityList$OnlineActivityAll.fromJsonArraytwo(json.optJSONArray(key)));
		}
		return onlineActivityList;
	}
	
	
	/**
	 * Returns the same object as fromJson_2, typed as ServiceCallback; null input gives null.
	 */
	public static ServiceCallback fromJson(JSONObject json) {
		return fromJson_2(json);
	}

	public List<OnlineActivityList$OnlineActivityAll> getOnlineActivityAllList() {
		return onlineActivityAllList;
	}

	public void setOnlineActivityAllList(List<OnlineActivityList$OnlineActivityAll> onlineActivityAllList) {
		this.onlineActivityAllList = onlineActivityAllList;
	}

}
