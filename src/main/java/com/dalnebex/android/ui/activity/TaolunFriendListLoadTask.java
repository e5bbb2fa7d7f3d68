/*
 * Fetches the users that ActivityApi.getAtUsers returns for a keyword off the UI thread and shows
 * them in ActivityFriendsAtListActivity. onPreExecute marks the screen as reloading and
 * doInBackground runs the query. onPostExecute replaces activity.friends and the adapter's list on
 * success, logs out on isFailure, and otherwise shows the server message.
 */
package com.dalnebex.android.ui.activity;

import android.os.AsyncTask;

import com.common.lib.log.Logger;
import com.common.lib.util.StringUtils;
import com.dalnebex.android.R;
import com.dalnebex.android.bean.TaolunFriendList;
import com.dalnebex.android.service.ActivityApi;
import com.dalnebex.android.service.RequestManager;
import com.dalnebex.android.view.ToastUtil;

class TaolunFriendListLoadTask extends AsyncTask<Void, Void, TaolunFriendList> {
	final ActivityFriendsAtListActivity activity;
	
    /**
     * Passed to getAtUsers unchanged; this class does not trim it or check it for null.
     */
    private String keyword;
    
    public TaolunFriendListLoadTask(ActivityFriendsAtListActivity activity, String keyword) {
    	this.activity = activity;
        this.keyword = keyword;
    }

    protected TaolunFriendList loadTaolunFriends(Void... params) {
        TaolunFriendList result = null;
        try {
            // Exceptions are logged and leave result null, which showTaolunFriends answers with
            // the no_result toast.
            result = ActivityApi.getAtUsers(activity, this.keyword);
        } catch (Exception e) {
            Logger.error("ActivityFriendsAtListActivity", e.getMessage(), e);
        }
        return result;
    }

    /**
     * onDataLoaded and listView.onRefreshComplete() run first, so they happen on every outcome, including errors.
     */
    protected void showTaolunFriends(TaolunFriendList list) {
        activity.onDataLoaded();
        activity.listView.onRefreshComplete();
        if (list != null) {
            if (list.isSuccess()) {
            	// This fills the same friends field and adapter as FriendListLoadTask, so
            	// whichever task finishes last decides what the list shows.
            	activity.friends = list.getFriendList();
                activity.adapter.setFriends(activity.friends);
                activity.adapter.notifyDataSetChanged();
            } else if (list.isFailure()) {
                RequestManager.logout(activity);
            } else {
                // Messages that are empty or contain the session_no_user text are not shown.
                String message = list.getMessage();
                if (StringUtils.isNotEmpty(message) && !message.contains(activity.getString(R.string.session_no_user))) {
                    ToastUtil.showToast(activity, list.getMessage(), "201");
                }
            }
        } else {
            ToastUtil.showToast(activity, R.string.no_result);
        }
    }

	@Override
	protected void onPreExecute() {
		activity.onReload();
	}

	@Override
	protected TaolunFriendList doInBackground(Void... params) {
		return loadTaolunFriends(params);
	}

	@Override
	protected void onPostExecute(TaolunFriendList result) {
		showTaolunFriends(result);
	}
}
