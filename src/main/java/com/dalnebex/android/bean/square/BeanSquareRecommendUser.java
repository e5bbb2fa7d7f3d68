/*
 * Holds one recommended user as plain strings filled by Gson, with a getter and setter per field
 * and no checks; a field absent from the reply stays null.
 */
package com.dalnebex.android.bean.square;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * One entry of a square post's recommendUsers[].
 */
public class BeanSquareRecommendUser implements Serializable {
    /**
     * These five fields have the same names as the publisher fields of BeanSquareTopic, so values
     * can be copied across field by field.
     */
    @Expose
    private String accountId;
    @Expose
    private String name;
    @Expose
    private String nickName;
    @Expose
    private String headImgUrl;
    /**
     * Kept as the raw string from the reply, not a boolean, so callers compare its text
     * themselves.
     */
    @Expose
    private String isShowRealName;

    public String getAccountId() {
        return accountId;
    }

    public String getName() {
        return name;
    }

    public String getNickName() {
        return nickName;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public String getIsShowRealName() {
        return isShowRealName;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public void setIsShowRealName(String isShowRealName) {
        this.isShowRealName = isShowRealName;
    }
}
