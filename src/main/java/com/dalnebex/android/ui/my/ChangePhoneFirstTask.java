/*
 * Checks the value typed on the first change-phone screen through verifyPassword with scene code
 * "C2_022" and, if it is accepted, opens the second screen. The loading view is hidden and a
 * dialog shown while the request runs.
 */
package com.dalnebex.android.ui.my;

import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;

import com.common.lib.log.Logger;
import com.dalnebex.android.bean.ChangePasswordResult;
import com.dalnebex.android.service.RequestManager;
import com.dalnebex.android.service.ServiceManager;
import com.dalnebex.android.view.ToastUtil;

import org.json.JSONException;

class ChangePhoneFirstTask extends AsyncTask<Void, Void, ChangePasswordResult> {

	final ChangePhoneFirstActivity activity;

	ChangePhoneFirstTask(ChangePhoneFirstActivity act) {
		activity = act;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		activity.loadingView.setVisibility(View.GONE);
		activity.showDialog();
	}

	@Override
	protected ChangePasswordResult doInBackground(Void... params) {
		ChangePasswordResult result = null;
		try {
			// activity.phoneNumber is the trimmed text that PhoneFirstClickListener stored just
			// before starting this task; a JSONException leaves the result null.
			result = ServiceManager.verifyPassword(activity,
					activity.phoneNumber, "C2_022");
		} catch (JSONException e) {
			Logger.error(activity.logTag, e.toString(), e);
		}
		return result;
	}

	@Override
	protected void onPostExecute(ChangePasswordResult result) {
		super.onPostExecute(result);
		activity.loadingView.setVisibility(View.VISIBLE);
		activity.dismissDialog();
		if (result != null) {
			if (result.isSuccess()) {
				Intent intent = new Intent(activity, ChangePhoneSecondActivity.class);
				activity.startActivity(intent);
			} else if (result.isFailure()) {
				RequestManager.logout(activity);
			} else {
				// When the result is neither success nor failure, a fixed string resource is
				// toasted instead of any server message.
				ToastUtil.showToast(activity, 2131034176);
			}
		} else {
			ToastUtil.showToast(activity, 2131034131);
		}
	}
}
