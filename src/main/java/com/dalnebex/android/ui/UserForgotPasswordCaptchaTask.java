/*
 * Asks ServiceManager.sendCaptcha for a code for the phone, with the fixed "C1_008" argument, a
 * true flag and the activity's areaCodeValue. The activity's dialog is shown while the request
 * runs.
 */
package com.dalnebex.android.ui;

import android.os.AsyncTask;

import com.common.lib.log.Logger;
import com.common.lib.util.StringUtils;
import com.dalnebex.android.R;
import com.dalnebex.android.bean.ServiceCallback;
import com.dalnebex.android.service.ServiceManager;
import com.dalnebex.android.view.ToastUtil;

/**
 * 
 * 短信验证码发送
 * 
 */
class UserForgotPasswordCaptchaTask extends AsyncTask<Void, Object, ServiceCallback> {

	final UserForgotPasswordActivity	activity;

	private String						phone;

	public UserForgotPasswordCaptchaTask(UserForgotPasswordActivity activity, String phone){
		this.activity = activity;
		this.phone = phone;
	}

	@Override
	protected ServiceCallback doInBackground(Void... params) {
		ServiceCallback scb = null;
		try {
			scb = ServiceManager.sendCaptcha(activity, phone, "C1_008", true, activity.areaCodeValue);
		} catch (Exception e) {
			// Any exception is logged and leaves scb null, reported below as network unavailable.
			Logger.error("UserForgotPasswordActivity", e.getMessage(), e);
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
				// Success starts the activity's countdown. If the reply carries the captcha
				// itself, that text is toasted; otherwise a generic sent message is shown.
				activity.startCountdown();
				if (StringUtils.isNotEmpty(scb.getCaptcha())) {
					ToastUtil.showToast(activity, scb.getCaptcha(), "201");
				} else {
					ToastUtil.showToast(activity, R.string.captcha_send_result);
				}
			} else {
				// Any non-success reply, failure included, only shows its message, and only when
				// that message is not empty.
				if (StringUtils.isNotEmpty(scb.getMessage())) {
					ToastUtil.showToast(activity, scb.getMessage(), "201");
				}
			}
		} else {
			ToastUtil.showToast(activity, R.string.network_unavailable);
		}
	}
}
