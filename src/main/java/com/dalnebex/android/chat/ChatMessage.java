/*
 * Holds one chat message as plain fields and converts it to and from JSON. fromJson reads a wire
 * object, fills defaults for missing keys and may replace timeSend with a formatted serverTime.
 * toJson writes back only the core fields, and leaves out serverTime, needRemind, msgId, the
 * announcement flags and both status fields. Ordering through compareTo depends entirely on
 * sortOrder, which neither JSON method sets.
 */
package com.dalnebex.android.chat;

import android.annotation.SuppressLint;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

import com.common.lib.log.Logger;
import com.common.lib.util.StringUtils;

/**
 * Both SimpleDateFormat instances use the device's default locale and time zone, because no Locale
 * is passed.
 */
@SuppressLint("SimpleDateFormat")
public class ChatMessage implements Serializable,Comparable{

	private static final long serialVersionUID = -7523732928570406252L;

	/**
	 * Boxed and null until setSortOrder is called. Sorting needs it set on every message being
	 * compared.
	 */
	private Integer sortOrder;
	/**
	 * Read from JSON as epoch milliseconds; fromJson also formats it into timeSend.
	 */
	private long serverTime;
	private int type;
	private String timeSend;
	private String locationX;
	private String locationY;
	private int fileSize;
	private String fileData;
	private String content;
	private String fileName;
	private int timeLen;
	private String groupInfo;
	private String recommendInfo;
	private String msgId;
	private boolean needRemind;
	private String fromUserId;
	private String toUserId;
	/**
	 * Status fields start at 0 and change only through their setters. Neither JSON method reads or
	 * writes them.
	 */
	private int sendStatus=0;
	private int readStatus=0;
	private String isAnnouncement;
	private String isAnnouncementTop;
	
	/**
	 * Returns null for a null input. Keys read with optString and no default become "" when
	 * missing (timeSend before the serverTime step, toUserId, fromUserId, fileName). Keys read
	 * with a null default stay null. A nested groupInfo object comes back as its JSON text, so it
	 * survives a toJson/fromJson round trip.
	 */
	public static ChatMessage fromJson(JSONObject json) {
		ChatMessage msg = null;
		if (json != null) {
			msg = new ChatMessage();
			msg.setType(json.optInt("type"));
			msg.setTimeSend(json.optString("timeSend"));
			// Missing coordinates default to the string "0", not null.
			msg.setLocationX(json.optString("location_x", "0"));
			msg.setLocationY(json.optString("location_y", "0"));
			msg.setToUserId(json.optString("toUserId"));
			msg.setFileSize(json.optInt("fileSize", 0));
			msg.setFromUserId(json.optString("fromUserId"));
			msg.setFileData(json.optString("fileData", null));
			msg.setContent(json.optString("content", null));
			msg.setFileName(json.optString("fileName"));
			msg.setTimeLen(json.optInt("timeLen", 0));
			msg.setGroupInfo(json.optString("groupInfo", null));
			msg.setRecommendInfo(json.optString("recommendInfo", null));
			// A missing serverTime yields 0.
			msg.setServerTime(json.optLong("serverTime"));
			// When serverTime is present, this overwrites the timeSend read above with serverTime
			// formatted in the device's local zone. Without serverTime, the parsed timeSend is kept.
			if (json.has("serverTime")) {
				msg.setTimeSend(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(json.optLong("serverTime")));
			}
			// True only when the value reads as "1". A number 1 converts to "1" and counts, but
			// "true" does not.
			msg.setNeedRemind("1".equals(json.optString("needRemind")));
			// Missing announcement flags default to the string "2".
			msg.setIsAnnouncement(json.optString("isAnnouncement","2"));
			msg.setIsAnnouncementTop(json.optString("isAnnouncementTop","2"));
		}
		return msg;
	}

	/**
	 * msg must not be null. A key whose getter returns null is dropped by put rather than written
	 * as JSON null. groupInfo and recommendInfo must hold JSON object text. If they don't, the
	 * exception is logged and the keys already put are still returned.
	 */
	public static String toJson(ChatMessage msg) {
		JSONObject json = new JSONObject();
		try {
			json.put("type", msg.getType());
			json.put("timeSend", msg.getTimeSend());
			json.put("location_x", msg.getLocationX());
			json.put("location_y", msg.getLocationY());
			json.put("toUserId", msg.getToUserId());
			json.put("fileSize", msg.getFileSize());
			json.put("fromUserId", msg.getFromUserId());
			json.put("fileData", msg.getFileData());
			json.put("content", msg.getContent());
			json.put("fileName", msg.getFileName());
			json.put("timeLen", msg.getTimeLen());
			if (StringUtils.isNotEmpty(msg.getGroupInfo())) {
				json.put("groupInfo", new JSONObject(msg.getGroupInfo()));
			}
			if (StringUtils.isNotEmpty(msg.getRecommendInfo())) {
				json.put("recommendInfo", new JSONObject(msg.getRecommendInfo()));
			}
		} catch (Exception e) {
			Logger.error("ChatMessage", e.toString(), e);
		}
		return json.toString();
	}
	
	/**
	 * Stamps timeSend with the current local time, so a message built in code always has a send
	 * time until it is overwritten.
	 */
	public ChatMessage(){
		super();
		timeSend = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}
	
	public void setType(int type) {
		this.type = type;
	}

	public void setServerTime(long serverTime) {
		this.serverTime=serverTime;
	}

	public void setSortOrder(Integer sortOrder) {
		this.sortOrder=sortOrder;
	}

	public void setTimeSend(String timeSend) {
		this.timeSend=timeSend;
	}

	public void setNeedRemind(boolean needRemind) {
		this.needRemind=needRemind;
	}

	public boolean isNeedRemind() {
		return needRemind;
	}

	public int getType() {
		return type;
	}

	/**
	 * Ascending by sortOrder. If either message has no sortOrder, unboxing throws
	 * NullPointerException.
	 */
	public int compareSortOrder(ChatMessage another) {
		return getSortOrder().compareTo(another.getSortOrder()) ;
	}

	public void setFileSize(int fileSize) {
		this.fileSize=fileSize;
	}

	public void setLocationX(String locationX) {
		this.locationX=locationX;
	}

	public String getTimeSend() {
		return timeSend;
	}

	public void setTimeLen(int timeLen) {
		this.timeLen=timeLen;
	}

	public void setLocationY(String locationY) {
		this.locationY=locationY;
	}

	/**
	 * Any argument that is not a ChatMessage throws ClassCastException.
	 */
	@Override
	public int compareTo(Object another) {
		return compareSortOrder((ChatMessage)another);
	}

	public String getLocationX() {
		return locationX;
	}
	
	public void setSendStatus(int status){
		sendStatus=status;
	}

	public void setToUserId(String toUserId) {
		this.toUserId=toUserId;
	}

	public String getLocationY() {
		return locationY;
	}
	
	public void setReadStatus(int status){
		readStatus=status;
	}

	public void setFromUserId(String fromUserId) {
		this.fromUserId=fromUserId;
	}

	public String getToUserId() {
		return toUserId;
	}

	public void setFileData(String fileData) {
		this.fileData=fileData;
	}

	public int getFileSize() {
		return fileSize;
	}

	public void setContent(String content) {
		this.content=content;
	}

	public String getFromUserId() {
		return fromUserId;
	}

	public void setFileName(String fileName) {
		this.fileName=fileName;
	}

	public String getFileData() {
		return fileData;
	}

	public void setGroupInfo(String groupInfo) {
		this.groupInfo=groupInfo;
	}

	public String getContent() {
		return content;
	}

	public void setRecommendInfo(String recommendInfo) {
		this.recommendInfo=recommendInfo;
	}

	public int getTimeLen() {
		return timeLen;
	}

	/**
	 * msgId is set only through this setter; neither JSON method touches it.
	 */
	public void setMsgId(String msgid) {
		this.msgId = msgid;
	}

	public String getFileName() {
		return fileName;
	}

	public void setIsAnnouncement(String isAnnouncement) {
		this.isAnnouncement = isAnnouncement;
	}

	public int getSendStatus() {
		return sendStatus;
	}

	public void setIsAnnouncementTop(String isAnnouncementTop) {
		this.isAnnouncementTop = isAnnouncementTop;
	}

	public int getReadStatus() {
		return readStatus;
	}

	public String getGroupInfo() {
		return groupInfo;
	}

	public String getRecommendInfo() {
		return recommendInfo;
	}

	public String getMsgId() {
		return msgId;
	}

	public Integer getSortOrder() {
		return sortOrder;
	}

	public String getIsAnnouncement() {
		return isAnnouncement;
	}

	public String getIsAnnouncementTop() {
		return isAnnouncementTop;
	}
	
}
