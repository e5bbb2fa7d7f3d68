/*
 * Parses an awards response into a list of Award entries, each holding a date, issuing body,
 * title, image URL and ID. fromJson builds the object through the inherited JSON constructor and
 * reads the "awards" array only when isSuccess reports success; otherwise awardList stays null.
 * Award.fromJsonArray turns each array object into an Award through Award.fromJson.
 */
package com.dalnebex.android.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/** 获奖列表 */
public class AwardList extends ServiceCallback implements Serializable {

    private static final long serialVersionUID = 1L;
    public static final String TAG = "ActivityList";

    /**
     * Null until a successful response is parsed or the setter is called.
     */
    private List<Award> awardList;

    public AwardList() {
        super();
    }

    /**
     * Private, so JSON input enters only through fromJson, which also applies the success check.
     */
    private AwardList(JSONObject json) {
        super(json);
    }

    public static AwardList fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        AwardList awards = new AwardList(json);
        if (awards.isSuccess()) {
            awards.setAwardList(Award.fromJsonArray(json.optJSONArray("awards")));
        }
        return awards;
    }

    public List<Award> getAwardList() {
        return awardList;
    }

    public void setAwardList(List<Award> awardList) {
        this.awardList = awardList;
    }

    /** 一条获奖的数据 */
    public static class Award implements Serializable {

        private static final long serialVersionUID = 1L;
        /** 获奖年月 */
        private String awardYYYY;
        /** 颁奖机构 */
        private String awardAddr;
        /** 获奖名称 */
        private String awardTitle;
        /** 获奖图片地址 */
        private String awardImgUrl;
        /** 获奖ID */
        private String awardId;

        /**
         * Returns null for null input; every field is copied as a string without validation.
         */
        public static Award fromJson(JSONObject json) {
            if (json == null) {
                return null;
            }
            Award award = new Award();
            // The server key is "awardYYYYMM" although the field is named awardYYYY; the string is
            // stored as received, with no date parsing.
            award.setAwardYYYY(JsonParser.parseString(json, "awardYYYYMM"));
            // awardAddr is filled from the "awardOrg" key.
            award.setAwardAddr(JsonParser.parseString(json, "awardOrg"));
            award.setAwardTitle(JsonParser.parseString(json, "awardTitle"));
            award.setAwardImgUrl(JsonParser.parseString(json, "awardImgUrl"));
            award.setAwardId(JsonParser.parseString(json, "awardId"));
            return award;
        }

        /**
         * A null array yields null. Elements that are not objects become null in fromJson and are
         * skipped, so list positions may not match array positions.
         */
        public static List<Award> fromJsonArray(JSONArray jsonArray) {
            if (jsonArray == null) {
                return null;
            }
            int length = jsonArray.length();
            List<Award> list = new ArrayList<Award>(length);
            for (int i = 0; i < length; i++) {
                Award award = fromJson(jsonArray.optJSONObject(i));
                if (award != null) {
                    list.add(award);
                }
            }
            return list;
        }

        public String getAwardAddr() {
            return awardAddr;
        }

        public String getAwardId() {
            return awardId;
        }

        public String getAwardImgUrl() {
            return awardImgUrl;
        }

        public String getAwardTitle() {
            return awardTitle;
        }

        public String getAwardYYYY() {
            return awardYYYY;
        }

        public void setAwardAddr(String awardAddr) {
            this.awardAddr = awardAddr;
        }

        public void setAwardId(String awardId) {
            this.awardId = awardId;
        }

        public void setAwardImgUrl(String awardImgUrl) {
            this.awardImgUrl = awardImgUrl;
        }

        public void setAwardTitle(String awardTitle) {
            this.awardTitle = awardTitle;
        }

        public void setAwardYYYY(String awardYYYY) {
            this.awardYYYY = awardYYYY;
        }

    }
}
