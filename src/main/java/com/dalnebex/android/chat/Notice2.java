/*
 * Holds one system notice and converts it to and from a JSON object whose keys id, title, content,
 * status, from, to, noticeTime and noticeType map onto its fields. fromJson and toJson are the two
 * conversion paths. NoticeCursorMapper fills the same fields from database rows, and compareTo
 * orders notices by the text of their notice time.
 */
package com.dalnebex.android.chat;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

import com.common.lib.log.Logger;

/**
 * 系统消息
 *
 */
public class Notice2 implements Serializable, Comparable {

    private static final long serialVersionUID = 2065790077931168286L;

    /**
     * ID
     */
    private String noticeId;

    /**
     * 标题
     */
    private String title;

    /**
     * 内容
     */
    private String content;

    /**
     * 接收方
     */
    private String recipient;

    /**
     * 发送方
     */
    private String sender;

    /**
     * 状态
     */
    private Integer status;

    /**
     * 系统消息类型
     */
    private Integer noticeType;

    /**
     * 通知的时间
     */
    private String noticeTime;

    /**
     * Returns null for a null object. Missing keys do not fail: optString gives an empty string
     * and optInt gives 0, so a notice without status gets status 0.
     */
    public static Notice2 fromJson(JSONObject json) {
        Notice2 notice = null;
        if (null != json) {
            notice = new Notice2();
            notice.setNoticeId(json.optString("id"));
            notice.setTitle(json.optString("title"));
            notice.setContent(json.optString("content"));
            notice.setStatus(json.optInt("status"));
            notice.setSender(json.optString("from"));
            notice.setRecipient(json.optString("to"));
            notice.setNoticeTime(json.optString("noticeTime"));
            notice.setNoticeType(json.optInt("noticeType"));
        }
        return notice;
    }

    /**
     * Compares notice times as plain strings, character by character, so "10" sorts before "9". If
     * either time is null, the two count as equal.
     */
    public int compareNoticeTime(Notice2 given) {
        if ((null != this.getNoticeTime()) && (null != given.getNoticeTime())) {
            return this.getNoticeTime().compareTo(given.getNoticeTime());
        }
        return 0;

    }

    /**
     * JSONObject.put with a null value drops the key, so unset fields are left out rather than
     * written as null. On a JSONException the keys added so far are still returned.
     */
    public String toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("id", noticeId);
            json.put("title", title);
            json.put("content", content);
            json.put("status", status);
            json.put("from", this.sender);
            json.put("to", this.recipient);
            json.put("noticeTime", this.noticeTime);
            json.put("noticeType", this.noticeType);
        } catch (JSONException e) {
            Logger.error("Notice", e.toString(), e);
        }
        return json.toString();
    }

    public void setNoticeType(Integer noticeType) {
        this.noticeType = noticeType;
    }

    public void setNoticeId(String noticeId) {
        this.noticeId = noticeId;
    }

    public Integer getNoticeType() {
        return noticeType;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getNoticeId() {
        return noticeId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Throws ClassCastException when given anything that is not a Notice2.
     */
    @Override
    public int compareTo(Object another) {
        return this.compareNoticeTime((Notice2) another);
    }

    public String getTitle() {
        return title;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public String getContent() {
        return content;
    }

    public void setRecipient(String recipient) {
        this.recipient = recipient;
    }

    public Integer getStatus() {
        return status;
    }

    public void setNoticeTime(String noticeTime) {
        this.noticeTime = noticeTime;
    }

    public String getSender() {
        return sender;
    }

    public String getRecipient() {
        return recipient;
    }

    public String getNoticeTime() {
        return noticeTime;
    }

}
