/*
 * Verifies the entered code for the phone and the activity's area code off the main thread, with
 * the activity's dialog shown around the call. On success it opens UserFindPasswordActivity with
 * the phone under ".phone_num" and the area code under "userCountryCode", then closes this screen.
 */
package com.dalnebex.android.ui;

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
 * 找回密码提交手机号信息
 * 
 */

class UserForgotPasswordTask extends AsyncTask<Void, Object, ServiceCallback> {

	final UserForgotPasswordActivity	activity;

	private String						phone;
	private String						password;

	public UserForgotPasswordTask(UserForgotPasswordActivity activity, String phone, String password){
		this.activity = activity;
		this.phone = phone;
		this.password = password;
	}

	@Override
	protected ServiceCallback doInBackground(Void... params) {
		ServiceCallback scb = null;
		try {
			// Any exception is logged and leaves scb null, which is later shown as network
			// unavailable.
			scb = ServiceManager.verifyCaptcha(activity, phone, password, activity.areaCodeValue);
		} catch (Exception e) {
			Logger.warn("UserForgotPasswordActivity", e.getMessage(), e);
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
				Intent intent = new Intent(activity, UserFindPasswordActivity.class);
				intent.putExtra(".phone_num", phone);
				intent.putExtra("userCountryCode", activity.areaCodeValue);
				activity.startActivity(intent);
				activity.finish();
			} else if (scb.isFailure()) {
				RequestManager.logout(activity);
			} else {
				if (StringUtils.isNotEmpty(scb.getMessage())) {
					ToastUtil.showToast(activity, scb.getMessage(), "201");
				}
			}
		} else {
			ToastUtil.showToast(activity, R.string.network_unavailable);
		}
	}
}
