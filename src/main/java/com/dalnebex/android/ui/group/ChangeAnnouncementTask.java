/*
 * Sends the activity's draft announcement for its chat group through GroupService on a background
 * thread and applies the outcome back on the main thread. onPreExecute shows a dialog and disables
 * submitButton so the request cannot be sent twice at once. doInBackground reads chatGroup and
 * draft, so both must be set before execute is called. onPostExecute clears the dialog, re-enables
 * the button, and on success stores the draft in chatGroup and publishes the group through
 * CurrentGroupHolder before finishing.
 */
package com.dalnebex.android.ui.group;

import android.os.AsyncTask;

import com.common.lib.log.Logger;
import com.common.lib.util.StringUtils;
import com.dalnebex.android.bean.ServiceCallback;
import com.dalnebex.android.chat.CurrentGroupHolder;
import com.dalnebex.android.service.GroupService;
import com.dalnebex.android.service.RequestManager;
import com.dalnebex.android.view.ToastUtil;

import org.json.JSONException;

/**
 * Changes group announcement.
 */
class ChangeAnnouncementTask extends
		AsyncTask<Void, Integer, ServiceCallback> {
	
	final ChangeAnnouncementActivity activity;

	ChangeAnnouncementTask(ChangeAnnouncementActivity activity) {
		this.activity = activity;
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		activity.showDialog();
		activity.submitButton.setEnabled(false);
	}

	@Override
	protected ServiceCallback doInBackground(Void... params) {
		// Stays null when the request throws JSONException, and handleResult turns that null into
		// a generic toast.
		ServiceCallback callback = null;
		try {
			callback = GroupService.modifyGroupAnnouncement(activity, 
					activity.chatGroup.getGroupId(), 
					activity.draft);
		} catch (JSONException e) {
			Logger.error(activity.tag, e.toString(), e);
		}
		return callback;
	}

	@Override
	protected void onPostExecute(ServiceCallback result) {
		handleResult(result);
	}

	private void handleResult(ServiceCallback result) {
		activity.dismissDialog();
		activity.submitButton.setEnabled(true);
		super.onPostExecute(result);
		if (result != null) {
			if (result.isSuccess()) {
				ToastUtil.showToast(activity, 2131034122);
				// The local group copy is updated only after the server reports success, so a
				// failed request leaves it unchanged.
				activity.chatGroup.setGroupAnnouncement(activity.draft);
				CurrentGroupHolder.setCurrent(activity.chatGroup);
				activity.finish();
			} else if (result.isFailure()) {
				// A failure result ends the session instead of showing a message.
				RequestManager.logout(activity);
			} else {
				String message = result.getMessage();
				if (StringUtils.isNotEmpty(message)) {
					ToastUtil.showToast(activity, message, "201");
				}
			}
		} else {
			ToastUtil.showToast(activity, 2131034131);
		}
	}
}
