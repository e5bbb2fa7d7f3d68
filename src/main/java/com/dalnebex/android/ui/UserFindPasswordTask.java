/*
 * Sets a new password for a phone number off the main thread, passing the activity's country code,
 * and reports the result on the main thread. The dialog is shown before the call and always
 * dismissed before branching on the result.
 */
package com.dalnebex.android.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;

import com.common.lib.log.Logger;
import com.common.lib.util.StringUtils;
import com.dalnebex.android.R;
import com.dalnebex.android.bean.ServiceCallback;
import com.dalnebex.android.service.RequestManager;
import com.dalnebex.android.service.ServiceManager;
import com.dalnebex.android.view.ToastUtil;

/**
 * 
 * 新密码设置AsyncTask
 * 
 */

class UserFindPasswordTask extends AsyncTask<Void, Object, ServiceCallback> {

	final UserFindPasswordActivity	activity;

	private String					phone;
	private String					password;

	public UserFindPasswordTask(UserFindPasswordActivity activity, String phone, String password){
		this.activity = activity;
		this.phone = phone;
		this.password = password;
	}

	@Override
	protected ServiceCallback doInBackground(Void... params) {
		ServiceCallback scb = null;
		try {
			// Any exception is logged and leaves scb null, which onPostExecute reports as network
			// unavailable.
			scb = ServiceManager.resetPasswordByLost(activity, phone, password, activity.countryCode);
		} catch (Exception e) {
			Logger.warn("UserFindPasswordActivity", e.getMessage(), e);
		}
		return scb;
	}

	@Override
	protected void onPreExecute() {
		activity.showDialog();
	}

	@Override
	protected void onPostExecute(ServiceCallback scb) {
		activity.dismissDialog();
		if (scb != null) {
			if (scb.isSuccess()) {
				ToastUtil.showToast(activity, R.string.set_up_pwd_success);
				// On success the phone and new password go back to the caller as the "userphone"
				// and "pwd" extras with RESULT_OK before the screen closes.
				Intent resultIntent = new Intent();
				resultIntent.putExtra("userphone", phone);
				resultIntent.putExtra("pwd", password);
				activity.setResult(Activity.RESULT_OK, resultIntent);
				activity.finish();
			} else if (scb.isFailure()) {
				// A failure reply logs the user out.
				RequestManager.logout(activity);
			} else {
				String message = scb.getMessage();
				// Other replies show the server message unless it is empty or contains the
				// network-exception text, in which case nothing is shown.
				if (StringUtils.isNotEmpty(message) && !message.contains(activity.getString(R.string.network_exception))) {
					ToastUtil.showToast(activity, scb.getMessage(), "201");
				}
			}
		} else {
			ToastUtil.showToast(activity, R.string.network_unavailable);
		}
	}
}
