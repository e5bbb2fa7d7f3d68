/*
 * Turns a service response JSON object into a list of notice records. NoticeList.fromJson hands
 * the whole object to the ServiceCallback constructor, and only if isSuccess() then reports
 * success does it read the "notices" array. That array goes to Notice.fromJsonArray, which calls
 * Notice.fromJson once per element. Each Notice copies its string fields out of its element
 * through JsonParser.parseString, using keys spelled like the field names. Both classes are
 * Serializable, so a parsed result can be stored or handed on as a whole.
 */
package com.dalnebex.android.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Adds one field, the parsed notice list, to what ServiceCallback keeps.
 */
public class NoticeList extends ServiceCallback implements Serializable{
	
	/**
	 * Fixed serial version; changing it makes previously serialized NoticeList instances fail to
	 * deserialize.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Stays null in several cases: when the object is built with the public constructor, when the
	 * response is not successful, or when "notices" is missing or not an array. Callers must check
	 * for null before iterating.
	 */
	private List<Notice> noticeList;

	/**
	 * Private so that JSON-backed instances are created only through fromJson, which fills the
	 * list after the superclass has received the response.
	 */
	private NoticeList(JSONObject jsonObject) {
        super(jsonObject);
    }

    /**
     * Creates a holder whose list is null until setNoticeList supplies one.
     */
    public NoticeList() {
    }
    
    /**
     * Returns null for a null input and otherwise always returns an instance, even for an
     * unsuccessful response. Callers therefore detect failure through isSuccess() rather than
     * through a null result.
     */
    public static NoticeList fromJson(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }

        NoticeList noticeList = new NoticeList(jsonObject);
        // The list is parsed only on success; for any other outcome getNoticeList keeps returning
        // null.
        if (noticeList.isSuccess()) {
        	
        	// optJSONArray yields null when the key is absent or holds a non-array value, and
        	// fromJsonArray then returns null. So a successful response without "notices" still
        	// leaves the list null rather than empty.
        	noticeList.setNoticeList(Notice.fromJsonArray(jsonObject
                    .optJSONArray("notices")));
        }

        return noticeList;
    }

	public List<Notice> getNoticeList() {
		return noticeList;
	}

	public void setNoticeList(List<Notice> noticeList) {
		this.noticeList = noticeList;
	}

	/**
	 * 消息
	 */
	public static class Notice implements Serializable{

		/**
		 * Fixed serial version for Notice; keeping it unchanged lets stored notices still
		 * deserialize after fields are added.
		 */
		private static final long serialVersionUID = -5085050717131777778L;

		private String activityId;

		private String activityName;

		private String applicantId;

		private String applicantImgUrl;

		private String company;

		private String createTime;

		private String groupCreator;

		private String groupId;

		private String groupName;

		private String groupTypeCode;

		private String messageNo;

		private String messageContent;

		private String productId;

		private String productName;

		private String reason;

		private String messageTypeCode;

		private String noticeId;

		private String showTypeCode; // 状态

		private String systemMessageTitle; // 系统消息标题
		
		private String systemMessageBigImgUrl; // 系统消息大图
		
		private String linkIndex; // 系统消息链接

		private String inviterId;


		private String groupCreatorId;
		
		private String groupCreatorImgUrl;

		/**
		 * Not read from JSON: it starts false for every parsed notice and changes only through
		 * setShow, so it holds state set after parsing.
		 */
		private boolean isShow = false;

		private String onlineActivityId; // 在线活动Id

		private String onlineActivityName; // 在线活动名称

		public Notice() {
		}

		/**
		 * Returns null only for a null element. Every other field comes from
		 * JsonParser.parseString with the key named like the field, so a missing key gives
		 * whatever that helper returns for absent values, and isShow is left at its default.
		 */
		public static Notice fromJson(JSONObject jsonObject) {
			if (jsonObject == null) {
				return null;
			}
			
			// Built through the no-arg constructor and setters. A new field therefore needs both a
			// setter call here and its key, or it stays null after parsing.
			Notice notice = new Notice();
			notice.setNoticeId(JsonParser.parseString(jsonObject, "noticeId"));
			notice.setCompany(JsonParser.parseString(jsonObject, "company"));
			notice.setGroupCreator(JsonParser.parseString(jsonObject,
					"groupCreator"));
			notice.setGroupTypeCode(JsonParser.parseString(jsonObject,
					"groupTypeCode"));
			notice.setApplicantId(JsonParser.parseString(jsonObject, "applicantId"));
			notice.setMessageNo(JsonParser.parseString(jsonObject, "messageNo"));
			notice.setMessageContent(JsonParser.parseString(jsonObject,
					"messageContent"));
			notice.setReason(JsonParser.parseString(jsonObject, "reason"));
			notice.setProductId(JsonParser.parseString(jsonObject, "productId"));
			notice.setActivityId(JsonParser.parseString(jsonObject, "activityId"));
			notice.setOnlineActivityId(JsonParser.parseString(jsonObject,
					"onlineActivityId"));
			notice.setGroupId(JsonParser.parseString(jsonObject, "groupId"));
			notice.setProductName(JsonParser.parseString(jsonObject, "productName"));
			notice.setActivityName(JsonParser.parseString(jsonObject,
					"activityName"));
			notice.setOnlineActivityName(JsonParser.parseString(jsonObject,
					"onlineActivityName"));
			notice.setGroupName(JsonParser.parseString(jsonObject, "groupName"));

			notice.setCreateTime(JsonParser.parseString(jsonObject, "createTime"));
			notice.setMessageTypeCode(JsonParser.parseString(jsonObject,
					"messageTypeCode"));
			notice.setShowTypeCode(JsonParser.parseString(jsonObject,
					"showTypeCode"));
			notice.setSystemMessageTitle(JsonParser.parseString(jsonObject,
					"systemMessageTitle"));
			notice.setSystemMessageBigImgUrl(JsonParser.parseString(jsonObject,
					"systemMessageBigImgUrl"));
			notice.setLinkIndex(JsonParser.parseString(jsonObject, "linkIndex"));
			
			notice.setApplicantImgUrl(JsonParser.parseString(jsonObject,
					"applicantImgUrl"));
			notice.setInviterId(JsonParser.parseString(jsonObject, "inviterId"));
			
			
			notice.setGroupCreatorId(JsonParser.parseString(jsonObject,
					"groupCreatorId"));
			
			notice.setGroupCreatorImgUrl(JsonParser.parseString(jsonObject,
					"groupCreatorImgUrl"));
			
			return notice;
		}
		
		
		/**
		 * Returns null for a null array. Otherwise it returns a list, possibly empty, holding one
		 * Notice per element that is a JSON object, in array order.
		 */
		public static List<Notice> fromJsonArray(JSONArray jsonArray){
			
			if(jsonArray == null){
				return null;
			}
			
			// The length only sizes the list up front; skipped elements just leave unused
			// capacity.
			int length = jsonArray.length();
			List<Notice> noticeList = new ArrayList<Notice>(length);
			
			for (int i = 0; i < length; i++) {
				
				// optJSONObject returns null for an element that is not a JSON object, and
				// fromJson passes that null through to be skipped. Example: for [{...}, 5, {...}]
				// the loop runs three times and the list ends with two notices.
				Notice notice = fromJson(jsonArray.optJSONObject(i));
				if(notice != null ){
					noticeList.add(notice);
				}
				
			}
				
	     return noticeList;
		}
		
		public String getActivityId() {
			return activityId;
		}

		public String getActivityName() {
			return activityName;
		}

		public String getApplicantId() {
			return applicantId;
		}

		public String getApplicantImgUrl() {
			return applicantImgUrl;
		}

		public String getCompany() {
			return company;
		}

		public String getCreateTime() {
			return createTime;
		}

		public String getGroupCreator() {
			return groupCreator;
		}
		
		public String getGroupCreatorId() {
			return groupCreatorId;
		}
		
		public String getGroupCreatorImgUrl() {
			return groupCreatorImgUrl;
		}

		public String getGroupId() {
			return groupId;
		}

		public String getGroupName() {
			return groupName;
		}

		public String getGroupTypeCode() {
			return groupTypeCode;
		}

		public String getInviterId() {
			return inviterId;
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

		public String getMessageTypeCode() {
			return messageTypeCode;
		}

		public String getNoticeId() {
			return noticeId;
		}

		public String getOnlineActivityId() {
			return onlineActivityId;
		}

		public String getOnlineActivityName() {
			return onlineActivityName;
		}

		public String getProductId() {
			return productId;
		}

		public String getProductName() {
			return productName;
		}

		public String getReason() {
			return reason;
		}

		public String getShowTypeCode() {
			return showTypeCode;
		}

		public String getSystemMessageBigImgUrl() {
			return systemMessageBigImgUrl;
		}

		public String getSystemMessageTitle() {
			return systemMessageTitle;
		}

		/**
		 * Reports the flag set locally, which is false unless setShow(true) was called.
		 */
		public boolean isShow() {
			return isShow;
		}

		public void setActivityId(String activityId) {
			this.activityId = activityId;
		}

		public void setActivityName(String activityName) {
			this.activityName = activityName;
		}

		public void setApplicantId(String applicantId) {
			this.applicantId = applicantId;
		}

		public void setApplicantImgUrl(String applicantImgUrl) {
			this.applicantImgUrl = applicantImgUrl;
		}

		public void setCompany(String company) {
			this.company = company;
		}

		public void setCreateTime(String createTime) {
			this.createTime = createTime;
		}

		public void setGroupCreator(String groupCreator) {
			this.groupCreator = groupCreator;
		}
		
		public void setGroupCreatorId(String groupCreatorId) {
			this.groupCreatorId = groupCreatorId;
		}
		
		public void setGroupCreatorImgUrl(String groupCreatorImgUrl) {
			this.groupCreatorImgUrl = groupCreatorImgUrl;
		}

		public void setGroupId(String groupId) {
			this.groupId = groupId;
		}

		public void setGroupName(String groupName) {
			this.groupName = groupName;
		}

		public void setGroupTypeCode(String groupTypeCode) {
			this.groupTypeCode = groupTypeCode;
		}

		public void setInviterId(String inviterId) {
			this.inviterId = inviterId;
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

		public void setMessageTypeCode(String messageTypeCode) {
			this.messageTypeCode = messageTypeCode;
		}

		public void setNoticeId(String noticeId) {
			this.noticeId = noticeId;
		}

		public void setOnlineActivityId(String onlineActivityId) {
			this.onlineActivityId = onlineActivityId;
		}

		public void setOnlineActivityName(String onlineActivityName) {
			this.onlineActivityName = onlineActivityName;
		}

		public void setProductId(String productId) {
			this.productId = productId;
		}

		public void setProductName(String productName) {
			this.productName = productName;
		}

		public void setReason(String reason) {
			this.reason = reason;
		}

		public void setShow(boolean isShow) {
			this.isShow = isShow;
		}

		public void setShowTypeCode(String showTypeCode) {
			this.showTypeCode = showTypeCode;
		}

		public void setSystemMessageBigImgUrl(String systemMessageBigImgUrl) {
			this.systemMessageBigImgUrl = systemMessageBigImgUrl;
		}

		public void setSystemMessageTitle(String systemMessageTitle) {
			this.systemMessageTitle = systemMessageTitle;
		}
		
	}
	
}
