/*
 * Sends the activity's draft intro for its chat group through GroupService.modifyGroupDescription
 * off the main thread. The dialog and disabled submitButton set in onPreExecute are undone first
 * in handleResult, whatever the result. Because doInBackground reads chatGroup and draft, both
 * must be in place before execute. On success the draft becomes the group's intro,
 * CurrentGroupHolder gets the updated group and the activity finishes.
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
 * Changes group intro.
 */
class ChangeGroupIntroTask extends
		AsyncTask<Void, Integer, ServiceCallback> {
	
	final ChangeGroupIntroActivity activity;

	ChangeGroupIntroTask(ChangeGroupIntroActivity activity) {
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
		// Left null if the request throws JSONException; the null then selects the generic toast
		// at the end of handleResult.
		ServiceCallback callback = null;
		try {
			callback = GroupService.modifyGroupDescription(activity, 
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
				activity.chatGroup.setGroupIntro(activity.draft);
				CurrentGroupHolder.setCurrent(activity.chatGroup);
				activity.finish();
			} else if (result.isFailure()) {
				// isFailure logs the user out rather than showing an error.
				RequestManager.logout(activity);
			} else {
				// Any other non-success result shows the server message, and only when it is not
				// empty.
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
