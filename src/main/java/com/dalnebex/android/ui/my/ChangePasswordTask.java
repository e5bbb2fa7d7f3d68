/*
 * Submits the old and new passwords held by the activity in the background, showing the activity's
 * dialog while the request runs. Success toasts and finishes the screen, and isFailure logs out.
 * Other results toast the server message when it is non-empty. A null result, which a
 * JSONException produces, toasts a generic error.
 */
package com.dalnebex.android.ui.my;

import android.os.AsyncTask;

import com.common.lib.log.Logger;
import com.common.lib.util.StringUtils;
import com.dalnebex.android.bean.ServiceCallback;
import com.dalnebex.android.service.RequestManager;
import com.dalnebex.android.service.ServiceManager;
import com.dalnebex.android.view.ToastUtil;

import org.json.JSONException;

class ChangePasswordTask extends AsyncTask<Void, Void, ServiceCallback> {

	final ChangePasswordActivity activity;

	ChangePasswordTask(ChangePasswordActivity act) {
		activity = act;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		activity.showDialog();
	}

	@Override
	protected ServiceCallback doInBackground(Void... params) {
		ServiceCallback callback = null;
		try {
			callback = ServiceManager.setNewPassword(activity,
					activity.oldPassword, activity.newPassword);
		} catch (JSONException e) {
			Logger.error(activity.logTag, e.toString(), e);
		}
		return callback;
	}

	@Override
	protected void onPostExecute(ServiceCallback callback) {
		super.onPostExecute(callback);
		activity.dismissDialog();
		if (callback != null) {
			if (callback.isSuccess()) {
				ToastUtil.showToast(activity, 2131034175);
				activity.finish();
			} else if (callback.isFailure()) {
				RequestManager.logout(activity);
			} else {
				String errMsg = callback.getMessage();
				// Unlike the phone tasks, no server message is filtered out here; only an empty
				// one is skipped.
				if (StringUtils.isNotEmpty(errMsg)) {
					ToastUtil.showToast(activity, errMsg,
							"201");
				}
			}
		} else {
			ToastUtil.showToast(activity, 2131034131);
		}
	}
}
