/*
 * Leaves the current group on the server and, on success, removes it locally and closes the chat
 * screens. The callback's outcome picks the branch. A null result toasts a network error. Success
 * deletes the group row and its chat records, then finishes any open ChatActivity and this
 * activity. Failure logs out, and any other outcome toasts the server message.
 */
package com.dalnebex.android.ui.chat;

import android.os.AsyncTask;

import com.common.lib.log.Logger;
import com.common.lib.util.StringUtils;
import com.dalnebex.android.R;
import com.dalnebex.android.bean.ChatCallback;
import com.dalnebex.android.chat.ChatDao;
import com.dalnebex.android.chat.ChatGroupManager;
import com.dalnebex.android.service.ChatGroupApi;
import com.dalnebex.android.service.RequestManager;
import com.dalnebex.android.view.ToastUtil;

import org.json.JSONException;

class QuitGroupTask extends AsyncTask<Void, Void, ChatCallback> {
	
	final GroupChatDetailActivity activity;
	QuitGroupTask(GroupChatDetailActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	protected ChatCallback doInBackground(Void... params) {
		ChatCallback result = null;
		try {
			result = ChatGroupApi.quitGroup(
			        activity, activity.chatGroupId);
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
		if(result == null) {
			ToastUtil.showToast(activity, R.string.toast_network_error);
			return;
		}
		if(result.isSuccess()) {
			// The group row is deleted by chatGroup's row id, and its messages by chatGroupId.
			ChatGroupManager.getInstance(activity).deleteGroup(
			        activity.chatGroup.getRowId());
			ChatDao.getInstance(activity).deleteByToUserId(
			        activity.chatGroupId);

			// Closes the open conversation too, if there is one, so it does not stay showing the
			// group that was left.
			if(ChatActivity.getInstance() != null) {
				ChatActivity.getInstance().finish();
			}
			activity.finish();
		} else if(result.isFailure()) {
			RequestManager.logout(activity);
		} else {
			String message = result.getMessage();
			if(StringUtils.isNotEmpty(message)) {
				ToastUtil.showToast(activity, message, "201");
			}
		}
	}
}
