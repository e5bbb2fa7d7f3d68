/*
 * Loads the current user's friend list off the main thread and shows it in
 * TopicFriendsAtListActivity. onPreExecute opens the progress dialog, and doInBackground fetches
 * through loadFriends. onPostExecute passes the result to showFriends, which closes the dialog,
 * ends pull-to-refresh and fills the activity's shared friends list and its adapter.
 */
package com.dalnebex.android.ui.topic;

import android.os.AsyncTask;

import com.common.lib.log.Logger;
import com.common.lib.util.StringUtils;
import com.dalnebex.android.bean.FriendList;
import com.dalnebex.android.service.RequestManager;
import com.dalnebex.android.service.ServiceManager;
import com.dalnebex.android.view.ToastUtil;

import java.util.List;

/**
 * 异步线程， 从服务器请求显示的好友列表
 *
 */
class FriendListLoadTask extends AsyncTask<Void, Void, FriendList> {
    final TopicFriendsAtListActivity activity;

    FriendListLoadTask(TopicFriendsAtListActivity activity) {
        this.activity = activity;
    }

    protected void onPreExecute() {
        this.activity.showDialog();
    }

    @Override
    protected FriendList doInBackground(Void... params) {
        return loadFriends(params);
    }

    protected FriendList loadFriends(Void... params) {
        FriendList result = null;
        try {
            result = ServiceManager.fetchBizCardFriendsSelf(this.activity);
        } catch (Exception exception) {
            Logger.error("ActivityFriendsAtListActivity"
                    , exception.getMessage(), exception);
        }
        return result;
    }

    /**
     * The dialog and the refresh indicator are closed first, so they go away whatever the outcome
     * is.
     */
    protected void showFriends(FriendList friends) {
        this.activity.dismissDialog();
        this.activity.listView.onRefreshComplete();
        if (friends != null) {
            if (friends.isSuccess()) {
                List<FriendList.Friend> contactFriends = friends.getFriendList();
                this.activity.friends = contactFriends;
                this.activity.adapter.setFriends(this.activity.friends);
                this.activity.adapter.notifyDataSetChanged();
            } else if (friends.isFailure()) {
                RequestManager.logout(this.activity);
            } else {
            	String tmp = friends.getMessage();
            	// Other server messages are shown only when they are non-empty and do not contain
            	// the text of string 2131034265.
            	if (StringUtils.isNotEmpty(tmp) && !tmp.contains(this.activity.getString(2131034265))) {
					ToastUtil.showToast(this.activity,
				            friends.getMessage(), "201");
				}
            }
        } else {
            ToastUtil.showToast(this.activity, 2131034131);
        }
    }

    protected void onPostExecute(FriendList result) {
        this.showFriends(result);
    }
}
