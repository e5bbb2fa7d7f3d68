/*
 * Carries a recommendation's id, description, icon, name and type, and converts all but the type
 * to and from JSON with keys named like the fields. Instances are Serializable, so the type
 * survives Java serialization but not fromJson or toJson.
 */
package com.dalnebex.android.chat;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

import com.common.lib.log.Logger;

/**
 * 
 * 服务帐号推荐信息
 *
 */
public class RecommendInfo implements Serializable {

    private static final long serialVersionUID = 944627254366239375L;

    /**
     * 推荐的ID
     */
    private String recommendId;

    /**
     * 推荐的描述
     */
    private String recommendDes;

    /**
     * 推荐的图标
     */
    private String recommendIcon;

    /**
     * 推荐的名称
     */
    private String recommendName;

    /**
     * 推荐的消息类型
     */
    private int recommendType;

    /**
     * Returns null for null input. Missing keys become empty strings through optString, and
     * recommendType stays 0 because it is not read.
     */
    public static RecommendInfo fromJson(JSONObject json) {
        RecommendInfo recommendInfo = null;
        if (null != json) {
            recommendInfo = new RecommendInfo();
            recommendInfo.setRecommendId(json.optString("recommendId"));
            recommendInfo.setRecommendDes(json.optString("recommendDes"));
            recommendInfo.setRecommendIcon(json.optString("recommendIcon"));
            recommendInfo.setRecommendName(json.optString("recommendName"));
        }
        return recommendInfo;
    }

    /**
     * 转为json格式
     */
    public static String toJson(RecommendInfo recommendInfo) {
        // A null argument yields "{}". Null field values are dropped by JSONObject.put, and
        // recommendType is never written, so fromJson of this output gives type 0.
        JSONObject json = new JSONObject();
        try {
            if (null != recommendInfo) {
                json.put("recommendId", recommendInfo.getRecommendId());
                json.put("recommendDes", recommendInfo.getRecommendDes());
                json.put("recommendIcon", recommendInfo.getRecommendIcon());
                json.put("recommendName", recommendInfo.getRecommendName());
            }
        } catch (JSONException e) {
            Logger.error("RecommendInfo", e.toString(), e);
        }
        return json.toString();
    }

    public String getRecommendDes() {
        return recommendDes;
    }

    /**
     * The only way to set the type, since neither JSON method touches it.
     */
    public void setRecommendType(int recommendType) {
        this.recommendType = recommendType;
    }

    public void setRecommendDes(String recommendDes) {
        this.recommendDes = recommendDes;
    }

    public String getRecommendIcon() {
        return recommendIcon;
    }

    public void setRecommendIcon(String recommendIcon) {
        this.recommendIcon = recommendIcon;
    }

    public String getRecommendName() {
        return recommendName;
    }

    public void setRecommendName(String recommendName) {
        this.recommendName = recommendName;
    }

    public String getRecommendId() {
        return recommendId;
    }

    public void setRecommendId(String recommendId) {
        this.recommendId = recommendId;
    }

    public int getRecommendType() {
        return recommendType;
    }

}
