/*
 * Sends a join-group application for ApplyForGroupActivity on a background thread, with a progress
 * dialog around the request. On success it toasts, returns RESULT_OK to the caller and finishes
 * the activity. isFailure logs out, other replies toast their message, and a null result toasts a
 * communication error.
 */
package com.dalnebex.android.ui.group;

import android.app.Activity;
import android.os.AsyncTask;

import com.common.lib.log.Logger;
import com.dalnebex.android.R;
import com.dalnebex.android.bean.ServiceCallback;
import com.dalnebex.android.service.GroupService;
import com.dalnebex.android.service.RequestManager;
import com.dalnebex.android.view.ToastUtil;
import com.common.lib.util.StringUtils;

import org.json.JSONException;

class SubmitApplyTask extends AsyncTask<Void, Void, ServiceCallback> {
	final ApplyForGroupActivity activity;
	private String groupId;

	public SubmitApplyTask(ApplyForGroupActivity activity, String groupId) {
		this.activity = activity;
		this.groupId = groupId;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		activity.showDialog();
	}

	@Override
	protected ServiceCallback doInBackground(Void... params) {
		try {
			// Arguments go in this order: the activity's groupId, the id given to the constructor,
			// then the typed groupName.
			return GroupService.applyToJoinGroup(activity, activity.groupId, groupId, activity.groupName);
		} catch (JSONException e) {
			// A JSONException is logged under the activity's tag and gives the null result.
			Logger.error(activity.tag, e.toString(), e);
		}
		return null;
	}

	@Override
	protected void onPostExecute(ServiceCallback rs) {
		super.onPostExecute(rs);
		activity.dismissDialog();
		if (rs != null) {
			if (rs.isSuccess()) {
				ToastUtil.showToast(activity, R.string.submitted);
				activity.setResult(Activity.RESULT_OK);
				activity.finish();
			} else if (rs.isFailure()) {
				RequestManager.logout(activity);
			} else {
				String message = rs.getMessage();
				if (StringUtils.isNotEmpty(message)) {
					ToastUtil.showToast(activity, message, "201");
				}
			}
		} else {
			ToastUtil.showToast(activity, R.string.error_communicating);
		}
	}
}
