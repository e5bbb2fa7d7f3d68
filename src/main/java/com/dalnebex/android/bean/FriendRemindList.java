/*
 * Parses a reminder response into FriendList.Friend records plus a lastVisitId marker, reusing
 * Friend.fromJsonArray so each reminder has the same shape as a friend entry.
 */
package com.dalnebex.android.bean;

import java.io.Serializable;
import java.util.List;

import org.json.JSONObject;

public class FriendRemindList extends ServiceCallback implements Serializable {
    private static final long serialVersionUID = -6369152753714882420L;
    private String lastVisitId;
    private List<FriendList.Friend> remindList;

    public List<FriendList.Friend> getRemindList() {
        return remindList;
    }

    public void setRemindList(List<FriendList.Friend> remindList) {
        this.remindList = remindList;
    }

    public String getLastVisitId() {
        return lastVisitId;
    }

    public void setLastVisitId(String lastVisitId) {
        this.lastVisitId = lastVisitId;
    }

    public FriendRemindList() {
        super();
    }

    private FriendRemindList(JSONObject jo) {
        super(jo);
    }

    /**
     * Reads "reminders" and "lastVisitId" only when isSuccess() is true. A missing lastVisitId
     * becomes "-1", and on failure both fields stay null.
     */
    public static ServiceCallback fromJson(JSONObject jo) {
        FriendRemindList result;
        if (jo == null) {
            result = null;
        } else {
            result = new FriendRemindList(jo);
            if (result.isSuccess()) {
                result.setRemindList(FriendList.Friend.fromJsonArray(jo.optJSONArray("reminders")));
                result.setLastVisitId(jo.optString("lastVisitId", "-1"));
            }
        }
        return result;
    }
}
