/*
 * Loads one page of friends off the main thread for a FriendsListActivity and merges it into that
 * activity's fields. onPreExecute shows the activity's dialog, doInBackground picks a service call
 * from activity.friendsType, and onPostExecute dismisses the dialog, ends the pull-to-refresh,
 * appends the page, filters it to group members when a group list is set, pushes it to the adapter
 * and sets hasMore. An exception in the fetch is logged and becomes a null result, which shows a
 * network error toast.
 */
package com.dalnebex.android.ui.namecard;

import android.os.AsyncTask;

import com.dalnebex.android.R;
import com.dalnebex.android.bean.FriendList;
import com.dalnebex.android.service.RequestManager;
import com.dalnebex.android.service.ServiceManager;
import com.dalnebex.android.session.UserSession;
import com.dalnebex.android.view.ToastUtil;
import com.common.lib.log.Logger;
import com.common.lib.util.StringUtils;

import java.util.List;

class FriendListLoadTask extends AsyncTask<Void, Void, FriendList> {

	final FriendsListActivity	activity;
	private String				keyword;
	private int					page;
	private int					pageSize;

	public FriendListLoadTask(FriendsListActivity activity, String keyword, int page, int pageSize) {
		this.activity = activity;
		this.keyword = keyword;
		this.page = page;
		this.pageSize = pageSize;
	}

	@Override
	protected void onPreExecute() {
		activity.showDialog();
	}

	@Override
	protected FriendList doInBackground(Void... params) {
		return fetchFriends(params);
	}

	@Override
	protected void onPostExecute(FriendList result) {
		showResult(result);
	}

	protected FriendList fetchFriends(Void... params) {

		FriendList response = null;

		try {

			if (activity.friendsType == 0) {

				response = ServiceManager.fetchCommonFriends(activity, keyword, page, pageSize);
			} else if (activity.friendsType == 1) {

				if (StringUtils.isEmpty(keyword)) {
					// For type 1 an empty keyword is replaced with the signed-in account id before
					// the request.
					keyword = UserSession.getAccountId(activity);
				}
				if (activity.groupFriends != null) {
					// With a group member list set, this request uses a fixed type argument and
					// passes no keyword, page or pageSize.
					response = ServiceManager.fetchBizCardFriendsByType(activity, "0");
				} else {
					response = ServiceManager.fetchBizCardFriends(activity, keyword, page, pageSize);
				}
			} else if (activity.friendsType == 2) {
				response = ServiceManager.fetchEndorsementUsers(activity, keyword, page, pageSize);
			} else {

				response = ServiceManager.fetchRecommendedFriends(activity, page, pageSize);
			}
		} catch (Exception ex) {
			Logger.error("FriendsListActivity", ex.getMessage(), ex);
		}
		return response;
	}

	protected void showResult(FriendList response) {

		activity.dismissDialog();
		activity.listView.onRefreshComplete();
		// 显示后台运行结果
		if (response != null) {
			if (response.isSuccess()) {
				List<FriendList.Friend> dataList = response.getFriendList();
				// A null list adopts the page's list object itself; otherwise the page is
				// appended, so results accumulate across pages.
				if (activity.friends == null) {
					activity.friends = dataList;
				} else {
					if (dataList != null) {
						activity.friends.addAll(dataList);
					}
				}
				// 如果是其他群，把不属于该群的成员移除
				if (activity.groupFriends != null && activity.friends != null) {
					for (int i = 0; i < activity.friends.size(); i++) {
						String accountId = activity.friends.get(i).getAccountId();
						boolean isExist = false;
						for (int j = 0; j < activity.groupFriends.size(); j++) {
							if (activity.groupFriends.get(j).getAccountId().equals(accountId)) {
								isExist = true;
								break;
							}
						}
						if (!isExist) {
							// Stepping i back keeps the element that shifted into index i from
							// being skipped: in [A,B,C] with B absent, B is removed at i=1, i
							// becomes 0, and the loop then checks C at 1.
							activity.friends.remove(i);
							i = i - 1;
						}
					}
				}

				activity.adapter.setFriends(activity.friends);
				activity.adapter.notifyDataSetChanged();
				// Uses the raw page size before filtering: 10 or more items means another page may
				// exist, whatever pageSize was.
				if (dataList != null && dataList.size() >= 10) {
					activity.hasMore = true;
				} else {
					activity.hasMore = false;
				}
			} else if (response.isFailure()) {
				RequestManager.logout(activity);
			} else {
				String message = response.getMessage();
				if (StringUtils.isNotEmpty(message)) {
					if (!message.contains(activity.getString(R.string.usersession_not_exist))) {
						ToastUtil.showToast(activity, response.getMessage(), "201");
					}
				}
			}
		} else {
			ToastUtil.showToast(activity, R.string.net_exception);
		}
	}
}
