/*
 * Parses a response listing entries that mention the user, plus the ID of the last visit. Each
 * entry holds a business type and a Square built from its nested "atMe" object. fromJson reads
 * both the "atMeList" array and "lastVisitId" only when isSuccess reports success; otherwise both
 * fields stay null.
 */
package com.dalnebex.android.bean;

import com.common.lib.log.Logger;
import com.dalnebex.android.bean.SquareList.Square;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** At列表 */
@Deprecated
public class AtList extends ServiceCallback implements Serializable {

    private static final long serialVersionUID = 6120833670056155422L;
    public static final String TAG = "AtList";
    /** 最后一次访问的列表ID */
    private String latestId;
    /** 消息列表 */
    private List<At> atList;

    public AtList() {
        super();
    }

    private AtList(JSONObject json) {
        super(json);
    }

    public static AtList fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        AtList atList = new AtList(json);
        if (atList.isSuccess()) {
            atList.setAtList(At.fromJsonArray(json.optJSONArray("atMeList")));
            // latestId is filled from the "lastVisitId" key, not from a key named after the field.
            atList.setLatestId(JsonParser.parseString(json, "lastVisitId"));
        }
        return atList;
    }

    public List<At> getAtList() {
        return atList;
    }

    /** 最新一次查看时的ID */
    public String getLatestId() {
        return latestId;
    }

    public void setAtList(List<At> atList) {
        this.atList = atList;
    }

    public void setLatestId(String latestId) {
        this.latestId = latestId;
    }

    @Deprecated
    public static class At implements Serializable {

        private static final long serialVersionUID = 1952491005605942259L;
        /** 业务类型 */
        private String bizType;
        /** At 我自己的 */
        private Square atMe;

        public static At fromJson(JSONObject json) {
            if (json == null) {
                return null;
            }
            At at = new At();
            // bizType is set first because the next step passes it to Square.fromAtJson.
            at.setBizType(JsonParser.parseString(json, "bizType"));
            try {
                // optString gives a string even when "atMe" is absent, and if that text is not a
                // JSON object the constructor throws JSONException. The error is logged under the
                // outer AtList.TAG, atMe stays null, and the At is still returned.
                at.setAtMe(Square.fromAtJson(new JSONObject(json.optString("atMe")), at.getBizType()));
            } catch (JSONException e) {
                Logger.error(TAG, e.toString(), e);
            }

            return at;
        }

        /**
         * A null array gives null; elements that are not objects are skipped, so the list can be
         * shorter than the array.
         */
        public static List<At> fromJsonArray(JSONArray jsonArray) {
            if (jsonArray == null) {
                return null;
            }
            int length = jsonArray.length();
            List<At> list = new ArrayList<At>(length);
            for (int i = 0; i < length; i++) {
                At at = fromJson(jsonArray.optJSONObject(i));
                if (at != null) {
                    list.add(at);
                }
            }
            return list;
        }

        public Square getAtMe() {
            return atMe;
        }

        public String getBizType() {
            return bizType;
        }

        public void setAtMe(Square atMe) {
            this.atMe = atMe;
        }

        public void setBizType(String bizType) {
            this.bizType = bizType;
        }

    }
}
