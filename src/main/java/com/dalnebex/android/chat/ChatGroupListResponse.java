/*
 * Wraps a server reply that carries chat groups. The constructor that takes JSON is private, so
 * replies are built through the two factories. Each lets the ServiceCallback base read the reply
 * first and parses groups only when the base reports success.
 */
package com.dalnebex.android.chat;

import com.dalnebex.android.bean.ServiceCallback;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ChatGroupListResponse extends ServiceCallback implements Serializable {
	private static final long serialVersionUID = -8866383177139731809L;

	public static ChatGroupListResponse fromJson2(JSONObject jsonObject) {
		ChatGroupListResponse result = null;

		if (jsonObject == null) {
			return result;
		}

		result = new ChatGroupListResponse(jsonObject);
		if (result.isSuccess()) {
			// A missing or non-array groups key makes fromJsonArray receive null, so groups is
			// left null rather than empty.
			result.setGroups(ChatGroup.fromJsonArray(jsonObject.optJSONArray("groups")));
		}

		return result;
	}

	public static ChatGroupListResponse fromJsonKey(JSONObject jsonObject, String jsonKey) {
		ChatGroupListResponse result = null;

		if (jsonObject == null) {
			return result;
		}

		result = new ChatGroupListResponse(jsonObject);
		if (result.isSuccess()) {
			List<ChatGroup> groups = new ArrayList<ChatGroup>();
			JSONObject groupJsonObject = jsonObject.optJSONObject(jsonKey);
			// Used when the reply holds a single group object under jsonKey. If that key is
			// missing or not an object, fromJson receives null and the list holds one null entry.
			groups.add(ChatGroup.fromJson(groupJsonObject));
			result.setGroups(groups);
		}

		return result;
	}

	public ChatGroupListResponse() {
		super();
	}

	private ChatGroupListResponse(JSONObject jsonObject) {
		super(jsonObject);
	}

	private List<ChatGroup> groups;

	public List<ChatGroup> getGroups() {
		return groups;
	}

	public void setGroups(List<ChatGroup> groups) {
		this.groups = groups;
	}
}
