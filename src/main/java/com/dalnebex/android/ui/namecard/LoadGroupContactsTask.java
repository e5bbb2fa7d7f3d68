/*
 * Fetches chat groups off the main thread and updates a GroupContactAddrActivity with them.
 * doInBackground calls fetchGroupContactAddr, and onPostExecute hands the result to showContacts,
 * which fills the adapter, shows an empty hint, logs out, or toasts the server message.
 */
package com.dalnebex.android.ui.namecard;

import android.os.AsyncTask;

import com.dalnebex.android.R;
import com.dalnebex.android.chat.ChatGroupListResponse;
import com.dalnebex.android.service.RequestManager;
import com.dalnebex.android.service.ServiceManager;
import com.dalnebex.android.view.ToastUtil;
import com.common.lib.log.Logger;
import com.common.lib.util.StringUtils;

import org.json.JSONException;

class LoadGroupContactsTask extends AsyncTask<Void, Void, ChatGroupListResponse> {

	final GroupContactAddrActivity activity;

	LoadGroupContactsTask(GroupContactAddrActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected ChatGroupListResponse doInBackground(Void... params) {

		return fetchContacts(params);
	}

	@Override
	protected void onPostExecute(ChatGroupListResponse result) {

		showContacts(result);
	}

	protected ChatGroupListResponse fetchContacts(Void... params) {

		ChatGroupListResponse response = null;
		try {
			response = ServiceManager.fetchGroupContactAddr(activity);
		} catch (JSONException e) {
			Logger.error(activity.tag, e.toString(), e);
		}
		return response;
	}

	protected void showContacts(ChatGroupListResponse response) {

		super.onPostExecute(response);
		if (response != null) {
			if (response.isSuccess()) {
				activity.members = response.getGroups();
				// A successful response with a null or empty group list shows the empty-groups
				// hint instead of an empty list.
				if (activity.members == null || activity.members.size() == 0) {
					activity.showError(R.string.empty_groups_hint);
				} else {
					activity.adapter.setChatList(activity.members);
					activity.adapter.notifyDataSetChanged();
					activity.hideStatus();
				}
			} else if (response.isFailure()) {
				RequestManager.logout(activity);
			} else {
				activity.hideStatus();
				String message = response.getMessage();
				if (StringUtils.isNotEmpty(message)) {
					ToastUtil.showToast(activity, message, "201");
				}
			}
		} else {
			// A null response hides the status view and shows no message.
			activity.hideStatus();
		}
	}
}
