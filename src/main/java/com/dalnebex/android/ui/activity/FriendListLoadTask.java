/*
 * Fetches the user's friend list off the UI thread and shows it in ActivityFriendsAtListActivity.
 * onPreExecute marks the screen as reloading, doInBackground calls
 * ServiceManager.fetchBizCardFriendsSelf, and onPostExecute replaces activity.friends and the
 * adapter's list on success. Otherwise it logs out or shows a message.
 */
package com.dalnebex.android.ui.activity;

import android.os.AsyncTask;

import com.common.lib.log.Logger;
import com.common.lib.util.StringUtils;
import com.dalnebex.android.R;
import com.dalnebex.android.bean.FriendList;
import com.dalnebex.android.service.RequestManager;
import com.dalnebex.android.service.ServiceManager;
import com.dalnebex.android.view.ToastUtil;

class FriendListLoadTask extends AsyncTask<Void, Void, FriendList> {
	final ActivityFriendsAtListActivity activity;
	
	FriendListLoadTask(ActivityFriendsAtListActivity activity) {
		this.activity = activity;
	}

    @Override
    protected void onPreExecute() {
        activity.onReload();
    }
    
    protected FriendList loadFriends(Void... params) {
        FriendList result = null;
        try {
            // Exceptions are logged and turned into a null result, which showFriends answers with
            // the no_result toast.
            result = ServiceManager.fetchBizCardFriendsSelf(activity);
        } catch (Exception e) {
            Logger.error("ActivityFriendsAtListActivity", e.getMessage(), e);
        }
        return result;
    }

    /**
     * onDataLoaded and listView.onRefreshComplete() run before any branch, so they happen on every outcome.
     */
    protected void showFriends(FriendList list) {
        activity.onDataLoaded();
        activity.listView.onRefreshComplete();
        if (list != null) {
            if (list.isSuccess()) {
            	// Success replaces the list outright instead of appending to it, unlike
            	// ActivityListLoadTask.
            	activity.friends = list.getFriendList();
                activity.adapter.setFriends(activity.friends);
                activity.adapter.notifyDataSetChanged();	
            } else if (list.isFailure()) {
                RequestManager.logout(activity);
            } else {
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
	protected FriendList doInBackground(Void... params) {
		return loadFriends(params);
	}

	@Override
	protected void onPostExecute(FriendList result) {
		showFriends(result);
	}
}
