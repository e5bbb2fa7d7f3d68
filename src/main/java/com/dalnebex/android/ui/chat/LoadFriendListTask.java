/*
 * Fetches the user's friend list in the background, caches it locally under a key that includes
 * the current account id, and reloads the picker from the result. A null result from a JSON error
 * is ignored without any message, and a failure reply logs the user out.
 */
package com.dalnebex.android.ui.chat;

import android.os.AsyncTask;

import com.common.lib.log.Logger;
import com.common.lib.util.CacheUtils;
import com.dalnebex.android.bean.FriendList;
import com.dalnebex.android.service.RequestManager;
import com.dalnebex.android.service.ServiceManager;
import com.dalnebex.android.session.UserSession;

import org.json.JSONException;

/**
 * 加载好友名片夹
 */
class LoadFriendListTask extends AsyncTask<Void, Void, FriendList> {
	final ChooseFriendsActivity activity;

	LoadFriendListTask(ChooseFriendsActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected FriendList doInBackground(Void... params) {
		FriendList friends = null;
		try {
			friends = ServiceManager.fetchBizCardFriendsByType(activity, "0");
		} catch (JSONException e) {
			Logger.error(activity.tag, e.toString(), e);
		}
		return friends;
	}

	@Override
	protected void onPostExecute(FriendList friends) {
		super.onPostExecute(friends);
		if (friends != null) {
			if (friends.isSuccess()) {
				// 缓存到本地
				CacheUtils.save(activity, friends.getFriendList(),
						"local_my_friends_" + UserSession.getAccountId(activity));

				// Reloads only while nothing is selected, so a selection already in progress is
				// not touched.
				if (activity.selectedFriends == null || activity.selectedFriends.size() == 0) {
					activity.loadData();
					activity.refreshSelectedAvatars();
				}
			} else if (friends.isFailure()) {
				RequestManager.logout(activity);
			}
		}
	}

}
