/*
 * One entry in BeanBusiness's notice list: a message type code, an Integer id and an optional
 * BizOpportunitiesInfo payload, with plain getters and setters.
 */
package com.dalnebex.android.bean.business;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class Notice implements Serializable {
    @Expose
    private String messageTypeCode;
    @Expose
    private BizOpportunitiesInfo bizOpportunitiesInfo;
    /**
     * noticeId is a boxed Integer and may be null, so unboxing it to int without a check throws
     * NullPointerException.
     */
    @Expose
    private Integer noticeId;


    public BizOpportunitiesInfo getBizOpportunitiesInfo() {
        return bizOpportunitiesInfo;
    }


    public String getMessageTypeCode() {
        return messageTypeCode;
    }


    public Integer getNoticeId() {
        return noticeId;
    }

    public void setBizOpportunitiesInfo(BizOpportunitiesInfo bizOpportunitiesInfo) {
        this.bizOpportunitiesInfo = bizOpportunitiesInfo;
    }

    public void setMessageTypeCode(String messageTypeCode) {
        this.messageTypeCode = messageTypeCode;
    }

    public void setNoticeId(Integer noticeId) {
        this.noticeId = noticeId;
    }

}
