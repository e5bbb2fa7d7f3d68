/*
 * Loads one page of people in a group for GroupMemberListActivity, choosing friends, followings or
 * guests by the activity's friendsType of 0, 1 or 2. Each successful page is appended to the
 * activity's memberList, given to its adapter and used to set hasMore for paging. The dialog and
 * pull-to-refresh are closed in every outcome.
 */
package com.dalnebex.android.ui.group;

import android.os.AsyncTask;

import com.common.lib.util.StringUtils;
import com.common.lib.log.Logger;
import com.dalnebex.android.R;
import com.dalnebex.android.bean.PersonList;
import com.dalnebex.android.bean.PersonList.Person;
import com.dalnebex.android.service.RequestManager;
import com.dalnebex.android.service.ServiceManager;
import com.dalnebex.android.view.ToastUtil;

import java.util.List;

class GroupMemberListTask extends AsyncTask<Void, Void, PersonList> {
	final GroupMemberListActivity activity;

	private String accountId;
	private String groupId;
	private int pageIndex;
	private int pageSize;

	public GroupMemberListTask(GroupMemberListActivity activity, String accountId, String groupId, int pageIndex, int pageSize) {
		this.activity = activity;
		this.groupId = groupId;
		this.pageIndex = pageIndex;
		this.pageSize = pageSize;
		this.accountId = accountId;
	}

	@Override
	protected void onPreExecute() {
		activity.showDialog();
	}

	@Override
	protected PersonList doInBackground(Void... params) {
		try {
			// Any other friendsType makes no request and yields null, reported as a communication
			// error.
			if (activity.friendsType == 0) {
				return ServiceManager.fetchFriendsInGroup(activity, accountId, groupId, pageIndex, pageSize);
			} else if (activity.friendsType == 1) {
				return ServiceManager.fetchFollowingsInGroup(activity, accountId, groupId, pageIndex, pageSize);
			} else if (activity.friendsType == 2) {
				return ServiceManager.fetchGuestsInGroup(activity, accountId, groupId, pageIndex, pageSize);
			}
		} catch (Exception e) {
			// Any exception is logged and also produces the null result.
			Logger.error("FriendsListActivity", e.getMessage(), e);
		}
		return null;
	}

	@Override
	protected void onPostExecute(PersonList result) {
		activity.dismissDialog();
		activity.listView.onRefreshComplete();

		if (result != null) {
			if (result.isSuccess()) {
				List<Person> list = result.getPersonList();
				// The first page becomes the list itself; later pages are appended, and a null
				// page leaves the list unchanged.
				if (activity.memberList == null) {
					activity.memberList = list;
				} else {
					if (list != null) {
						activity.memberList.addAll(list);
					}
				}
				activity.adapter.setPersons(activity.memberList);
				activity.adapter.notifyDataSetChanged();

				// a full page means more members may follow
				if (list != null && list.size() >= 10) {
					activity.hasMore = true;
				} else {
					activity.hasMore = false;
				}

			} else if (result.isFailure()) {
				RequestManager.logout(activity);
			} else {
				String message = result.getMessage();
				// Messages containing the text of that string resource are not toasted.
				if (StringUtils.isNotEmpty(message) && !message.contains(activity.getString(2131034265))) {
					ToastUtil.showToast(activity, result.getMessage(), "201");
				}
			}
		} else {
			ToastUtil.showToast(activity, R.string.error_communicating);
		}
	}
}
