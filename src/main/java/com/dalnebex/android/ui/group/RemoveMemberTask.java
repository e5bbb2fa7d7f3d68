/*
 * Removes one member from the current group on a background thread, then updates the activity's
 * local copy to match. On success it sends any returned message to group users and drops the
 * member from members and from the group's friends and followings lists. It then lowers the
 * group's count by one, refilters the list and stores the group in CurrentGroupHolder.
 */
package com.dalnebex.android.ui.group;

import android.os.AsyncTask;

import com.common.lib.util.StringUtils;
import com.common.lib.log.Logger;
import com.dalnebex.android.R;
import com.dalnebex.android.bean.ChatCallback;
import com.dalnebex.android.chat.CurrentGroupHolder;
import com.dalnebex.android.service.ChatGroupApi;
import com.dalnebex.android.service.GroupService;
import com.dalnebex.android.service.RequestManager;
import com.dalnebex.android.view.ToastUtil;

import org.json.JSONException;

class RemoveMemberTask extends AsyncTask<Void, Void, ChatCallback> {
	final GroupMembersActivity activity;
	/**
	 * Index into activity.members, used both for the request and for the local removal.
	 */
	private int memberIndex;

	public RemoveMemberTask(GroupMembersActivity activity, int memberIndex) {
		this.activity = activity;
		this.memberIndex = memberIndex;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		activity.showDialog();
	}

	@Override
	protected ChatCallback doInBackground(Void... param) {
		try {
			return GroupService.removeMember(activity, activity.group.getGroupId(), activity.members.get(memberIndex).getAccountId());
		} catch (JSONException e) {
			Logger.error(activity.logTag, e.toString(), e);
		}
		return null;
	}

	@Override
	protected void onPostExecute(ChatCallback cc) {
		super.onPostExecute(cc);
		activity.dismissDialog();
		if (cc != null) {
			if (cc.isSuccess()) {
				ToastUtil.showToast(activity, R.string.member_removed);

				if (cc.getMessageShowInSelf() != null) {
					ChatGroupApi.sendMessagesToUsers(activity, activity.group.getGroupId(), cc.getMessageShowInSelf());
				}

				// The account id is read before removal because afterwards the index no longer
				// points at this member.
				String accountId = activity.members.get(memberIndex).getAccountId();
				activity.members.remove(memberIndex);

				if (activity.group.getFriends() != null && activity.group.getFriends().size() != 0) {
					for (int i = 0; i < activity.group.getFriends().size(); i++) {
						if (activity.group.getFriends().get(i).getAccountId().equals(accountId)) {
							activity.group.getFriends().remove(i);
						}
					}
				}
				if (activity.group.getFollowings() != null && activity.group.getFollowings().size() != 0) {
					for (int i = 0; i < activity.group.getFollowings().size(); i++) {
						if (activity.group.getFollowings().get(i).getAccountId().equals(accountId)) {
							activity.group.getFollowings().remove(i);
						}
					}
				}

				activity.group.setMembers(activity.members);
				// The count drops by one per successful removal, so 12 becomes 11.
				activity.group.setGroupResvCnt(activity.group.getGroupResvCnt() - 1);

				activity.filterMembers(activity.filterText);
				CurrentGroupHolder.setCurrent(activity.group);
			} else if (cc.isFailure()) {
				// isFailure ends the session; other unsuccessful replies only toast their message
				// when it is non-empty.
				RequestManager.logout(activity);
			} else {
				String message = cc.getMessage();
				if (StringUtils.isNotEmpty(message)) {
					ToastUtil.showToast(activity, message, "201");
				}
			}
		} else {
			ToastUtil.showToast(activity, R.string.error_communicating);
		}
	}
}
