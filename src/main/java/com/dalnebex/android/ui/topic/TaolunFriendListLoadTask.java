/*
 * Searches users by keyword off the main thread for a mention, following the same flow as
 * FriendListLoadTask but calling TopicService.getAtUsers. The keyword is fixed when the task is
 * built. onPreExecute shows the dialog, and doInBackground fetches through loadTaolunFriends.
 * onPostExecute passes the result to showTaolunFriends, which fills the activity's shared friends
 * list and its adapter.
 */
package com.dalnebex.android.ui.topic;

import android.os.AsyncTask;

import com.common.lib.log.Logger;
import com.common.lib.util.StringUtils;
import com.dalnebex.android.bean.FriendList;
import com.dalnebex.android.bean.TaolunFriendList;
import com.dalnebex.android.service.RequestManager;
import com.dalnebex.android.service.TopicService;
import com.dalnebex.android.view.ToastUtil;

import java.util.List;

class TaolunFriendListLoadTask extends AsyncTask<Void, Void, TaolunFriendList> {
    final TopicFriendsAtListActivity activity;

    private String keyword;

	public TaolunFriendListLoadTask(TopicFriendsAtListActivity activity,
			String keyword) {
		this.activity = activity;
		this.keyword = keyword;
	}


    protected void onPreExecute() {
        this.activity.showDialog();
    }

    @Override
    protected TaolunFriendList doInBackground(Void... params) {
        return loadTaolunFriends(params);
    }

    protected TaolunFriendList loadTaolunFriends(Void... params) {
    	TaolunFriendList result = null;
        try {
            result = TopicService.getAtUsers(this.activity, keyword);
        } catch (Exception exception) {
            Logger.error("ActivityFriendsAtListActivity"
                    , exception.getMessage(), exception);
        }
        return result;
    }

    protected void showTaolunFriends(TaolunFriendList friends) {
        // The dialog and the refresh indicator are closed first, so neither stays up whatever the
        // outcome is.
        this.activity.dismissDialog();
        this.activity.listView.onRefreshComplete();
        if (friends != null) {
            if (friends.isSuccess()) {
            	List<FriendList.Friend> contactFriends = friends.getFriendList();
                this.activity.friends = contactFriends;
                this.activity.adapter.setFriends(this.activity.friends);
                this.activity.adapter.notifyDataSetChanged();
            } else if (friends.isFailure()) {
                // A failure result logs the user out instead of showing its message.
                RequestManager.logout(this.activity);
            } else {
            	String tmp = friends.getMessage();
            	// Non-empty server messages are shown unless they contain the text of string
            	// 2131034265.
            	if (StringUtils.isNotEmpty(tmp) && !tmp.contains(this.activity.getString(2131034265))) {
					ToastUtil.showToast(this.activity,
				            friends.getMessage(), "201");
				}
            }
        } else {
            ToastUtil.showToast(this.activity, 2131034131);
        }
    }

    protected void onPostExecute(TaolunFriendList result) {
        this.showTaolunFriends(result);
    }
}
