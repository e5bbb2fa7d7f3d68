/*
 * Removes the member at a grid position from the group on the server and, on success, from the
 * activity's list and grid. The account id is read from activity.members at that position in the
 * background, and the same index is removed after success, so the list must not change while the
 * task runs. A null result toasts a network error, failure logs out, and any other outcome toasts
 * the server message.
 */
package com.dalnebex.android.ui.chat;

import android.os.AsyncTask;

import com.common.lib.log.Logger;
import com.common.lib.util.StringUtils;
import com.dalnebex.android.R;
import com.dalnebex.android.bean.ChatCallback;
import com.dalnebex.android.chat.GroupMember;
import com.dalnebex.android.service.ChatGroupApi;
import com.dalnebex.android.service.RequestManager;
import com.dalnebex.android.view.ToastUtil;

import org.json.JSONException;

class RemoveMemberTask extends AsyncTask<Void, Void, ChatCallback> {

	final GroupChatDetailActivity activity;

	/**
	 * Index into activity.members; it is the tapped grid position passed by the click listener.
	 */
	private int position;
	
	public RemoveMemberTask(GroupChatDetailActivity activity, int position)
	{
		this.activity = activity;
		this.position = position;
	}

	@Override
	protected ChatCallback doInBackground(Void... params) {
		ChatCallback result = null;
		try {
			result = ChatGroupApi.removeGroupMember(
			        activity, activity.chatGroupId, activity.members.get(position)
			                .getAccountId());
		} catch (JSONException e) {
			Logger.error(activity.TAG, e.toString(), e);
		}
		return result;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		activity.showDialog();
	}

	@Override
	protected void onPostExecute(ChatCallback result) {
		super.onPostExecute(result);
		activity.dismissDialog();

		if (result == null) {
			ToastUtil.showToast(activity, R.string.toast_network_error);
			return;
		}
		if (result.isSuccess()) {
			ToastUtil.showToast(activity, R.string.toast_delete_success);
			// Any messages the callback returns are passed to sendMessagesToUsers for this group.
			if (result.getMessageShowInSelf() != null) {
				ChatGroupApi.sendMessagesToUsers(activity,
				                activity.chatGroupId, result.getMessageShowInSelf());
			}

			GroupMember deleteMember = new GroupMember(
			        activity.members.get(position));

			activity.members.remove(position);
			
			// A trailing entry with an empty account id is dropped as well.
			if (StringUtils.isEmpty(
			        activity.members.get(activity.members
			                .size() - 1).getAccountId())) {
				activity.members.remove(activity.members.size() - 1);
			}
			// chatGroup, the adapter and the title all receive the shortened list; for example, 5
			// members dropping to 4 shows 4 in the title.
			activity.chatGroup.setMembers(activity.members);
			activity.memberAdapter.setMembers(activity.members);
			activity.memberAdapter.notifyDataSetChanged();
			activity.setTitleText(
			        activity.getString(R.string.str_group_member_title)
			                + String.format(activity
			                        .getString(R.string.str_group_member_title2),
			                        activity.chatGroup.getMembers()
			                                .size()));

			// The group is queued for refresh only after a successful removal.
			ChatGroupApi.addPendingRefreshGroup(activity,
			        activity.chatGroupId);
		} else if (result.isFailure()) {
			RequestManager.logout(activity);
		} else {
			String message = result.getMessage();
			if (StringUtils.isNotEmpty(message)) {
				ToastUtil.showToast(activity, message, "201");
			}
		}
	}
}
