/*
 * Parses a response into a single result carrying message fields and an applicant. fromJson passes
 * the object to the ServiceCallback constructor, then copies string fields through
 * JsonParser.parseString. It also builds a FriendList.Friend from the nested "applicant" object.
 * Success comes from this response's own "isSuccess" key and is reported by the overriding
 * isSuccess(), not by the superclass.
 */
package com.dalnebex.android.bean;

import java.io.Serializable;
import java.util.List;

import org.json.JSONObject;

public class NoticeResult extends ServiceCallback implements Serializable{
	
	private static final long serialVersionUID = 1L;

	private String applicantImgUrl;
	private String messageNo;
	private String linkIndex;
	private String showTypeCode;
	private String messageContent;
	private FriendList.Friend friend;
	
	private String messageShowInSelf;
	
	private List<String> messageBroadcast;
	
	/**
	 * Backs the overriding isSuccess(). Only fromJson or setSuccess assign it, so an instance
	 * reports failure until one of them stores true.
	 */
	private boolean isSuccess;
	
	private NoticeResult(JSONObject jsonObject) {
		super(jsonObject);
	}
	
    public static NoticeResult fromJson(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        
                NoticeResult result = new NoticeResult(jsonObject);
                
				// Only the exact string "1" counts as success; values such as "true" or "0" give
				// false.
				result.setSuccess("1".equals(JsonParser.parseString(jsonObject, "isSuccess")));
				result.setMessageShowInSelf(JsonParser.parseString(jsonObject, "messageShowInSelf"));
				result.setMessageNo(JsonParser.parseString(jsonObject, "messageNo"));
				result.setLinkIndex(JsonParser.parseString(jsonObject, "linkIndex"));
				result.setApplicantImgUrl(JsonParser.parseString(jsonObject, "applicantImgUrl"));
				result.setShowTypeCode(JsonParser.parseString(jsonObject, "showTypeCode"));
				result.setMessageContent(JsonParser.parseString(jsonObject, "messageContent"));
				
				// optJSONObject yields null when "applicant" is absent or not an object, and that
				// null is what Friend.fromJson receives.
				result.setFriend(FriendList.Friend.fromJson(jsonObject.optJSONObject("applicant")));

        return result;
    }

	public String getApplicantImgUrl() {
		return applicantImgUrl;
	}

	public FriendList.Friend getFriend() {
		return friend;
	}

	public String getLinkIndex() {
		return linkIndex;
	}

	public String getMessageContent() {
		return messageContent;
	}

	public String getMessageNo() {
		return messageNo;
	}

	public String getMessageShowInSelf() {
		return messageShowInSelf;
	}

	public String getShowTypeCode() {
		return showTypeCode;
	}

	@Override
	public boolean isSuccess() {
		return isSuccess;
	}

	public void setApplicantImgUrl(String applicantImgUrl) {
		this.applicantImgUrl = applicantImgUrl;
	}

	public void setFriend(FriendList.Friend friend) {
		this.friend = friend;
	}

	public void setLinkIndex(String linkIndex) {
		this.linkIndex = linkIndex;
	}

	public void setMessageContent(String messageContent) {
		this.messageContent = messageContent;
	}

	public void setMessageNo(String messageNo) {
		this.messageNo = messageNo;
	}

	public void setMessageShowInSelf(String messageShowInSelf) {
		this.messageShowInSelf = messageShowInSelf;
	}

	public void setShowTypeCode(String showTypeCode) {
		this.showTypeCode = showTypeCode;
	}

	public void setSuccess(boolean isSuccess) {
		this.isSuccess = isSuccess;
	}
	
}
