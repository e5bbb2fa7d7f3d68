/*
 * Turns a group-chat response JSON object into a result holder: the constructor copies the code,
 * message, captcha, groupId and groupImgUrl strings and converts the messageShowInSelf array into
 * a string list. The is-methods classify the response by comparing code with the three constants.
 * fromJson adds a null guard around the constructor, so callers get null rather than an empty
 * object for null input.
 */
package com.dalnebex.android.bean;

import com.common.lib.log.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 群聊天相关-返回
 *
 */
public class ChatCallback {
	private static final long serialVersionUID = 1L;

	/** 返回失败 */
	public static final String RESULT_Failure = "M000309E";
	/** RESULT_SUCCESS msgCode-mapping:成功 */
	public static final String RESULT_SUCCESS = "M000001I";
	/** RESULT_OUT_OF_DATE msgCode-mapping:(已上次登录)超时 */
	public static final String RESULT_OUT_OF_DATE = "M000027E";

	/* basicTypeProp: */
	/** 结果码 */
	private transient String code;
	/** 内容信息；描述 */
	private transient String message;
	/** 验证码 */
	private transient String captcha;

	/*logicTypeVO*/
	/** 群id */
	private String groupId;
	/** 群图像地址 */
	private String groupImgUrl;

	/**
	 * 设为发信者自己所见的内容
	 */
	private List<String> messageShowInSelf;
	
	public ChatCallback() {
		super();
	}
	
	public ChatCallback(JSONObject data) {
		super();
		// With null data every field stays null, and a missing key also yields null because of the
		// null fallback passed to optString.
		if (data != null) {
			/* basicTypeProp: */
			setCode(data.optString("code", null));
			setMessage(data.optString("message", null));
			setCaptcha(data.optString("captcha", null));
			/*logicTypeVO*/
			setGroupId(data.optString("groupId", null));
			setMessageShowInSelf(data.optJSONArray("messageShowInSelf"));
			setGroupImgUrl(data.optString("groupImgUrl", null));
		}
	}

	public static ChatCallback fromJson(final JSONObject data) {
		return (data == null) ? null : new ChatCallback(data);
	}

	/* basicTypeProp: */
	/**
	 * 结果码
	 */
	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	/**
	 * 内容信息；描述
	 */
	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	/**
	 * 验证码
	 */
	public String getCaptcha() {
		return captcha;
	}

	public void setCaptcha(String captcha) {
		this.captcha = captcha;
	}

	/*logicTypeVO*/
	/**
	 * 群id
	 */
	public String getGroupId() {
		return groupId;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	/**
	 * 群图像地址
	 */
	public String getGroupImgUrl() {
		return groupImgUrl;
	}

	public void setGroupImgUrl(String groupImgUrl) {
		this.groupImgUrl = groupImgUrl;
	}

	/**
	 * 设为发信者自己所见的内容
	 */
	public List<String> getMessageShowInSelf() {
		return messageShowInSelf;
	}

	public void setMessageShowInSelf(List<String> messageShowInSelf) {
		this.messageShowInSelf = messageShowInSelf;
	}
	/**
	 * 设为发信者自己所见的内容
	 */
	public void setMessageShowInSelf(JSONArray jsons){
		// A null array leaves the current list untouched, so in the constructor it stays null;
		// otherwise a new list replaces the old one, e.g. ["a","b"] gives a two-element list.
		if (jsons != null){
			messageShowInSelf=new ArrayList<String>();
			for(int i=0;i<jsons.length();i++){
        		try {
					messageShowInSelf.add(jsons.getString(i));
				} catch (JSONException e) {
					// An element that getString rejects is logged and skipped, so the list can be
					// shorter than the array.
					Logger.error("ServiceCallback",e.toString(), e);
				}
        	}
		}
	}

	/**
	 * 是否返回失败
	 */
	public boolean isFailure() {
		// Case-sensitive, unlike the two checks below; all three return false when code is null.
		return RESULT_Failure.equals(code);
	}
	/**
	 * 是否返回值成功
	 */
	public boolean isSuccess() {
		// Ignores case, so "m000001i" also counts as success.
		return RESULT_SUCCESS.equalsIgnoreCase(code);
	}

	/**
	 * 请求超时(已上次登录)
	 */
	public boolean isOutOfDate() {
		return RESULT_OUT_OF_DATE.equalsIgnoreCase(code);
	}

}
