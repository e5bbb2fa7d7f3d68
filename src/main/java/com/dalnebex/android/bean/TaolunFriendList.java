/*
 * Wraps a response whose friend entries sit in a "commenters" array inside a "users" object,
 * converting them with FriendList.Friend.fromJsonArray.
 */
package com.dalnebex.android.bean;

import java.io.Serializable;
import java.util.List;

import org.json.JSONObject;

/**
 * 讨论中的好友列表
 */

public class TaolunFriendList extends ServiceCallback implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<FriendList.Friend> friendList;

    /**
     * Does not pass JSON to the super constructor and leaves friendList null.
     */
    public TaolunFriendList() {
    }

    /**
     * Returns the fromJson_2 result typed as the base class.
     */
    public static ServiceCallback fromJson(JSONObject json) {
        return fromJson_2(json);
    }

    /**
     * Null input gives null. Friends are read from "commenters" inside "users" only on success
     * with a "users" object; otherwise friendList stays null.
     */
    public static TaolunFriendList fromJson_2(JSONObject json) {
        if (json == null) {
            return null;
        }

        TaolunFriendList list = new TaolunFriendList(json);
        // optJSONObject gives null for a missing or non-object "users", which also skips parsing.
        JSONObject users = json.optJSONObject("users");
        if (list.isSuccess() && users != null) {
            list.setFriendList(FriendList.Friend.fromJsonArray(users.optJSONArray("commenters")));
        }
        return list;
    }

    private TaolunFriendList(JSONObject json) {
        super(json);
    }

    public List<FriendList.Friend> getFriendList() {
        return friendList;
    }

    public void setFriendList(List<FriendList.Friend> friendList) {
        this.friendList = friendList;
    }

}
