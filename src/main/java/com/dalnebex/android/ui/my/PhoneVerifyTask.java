/*
 * Checks the captcha against the phone, with the activity's userCountryCode, in the background;
 * when it matches, it chains into BindPhoneTask to save the number. Unlike the other tasks, it
 * shows no dialog and does not log out on isFailure. A non-success with a message toasts that
 * message. A null result, including one from any exception, toasts a generic error.
 */
package com.dalnebex.android.ui.my;

import android.os.AsyncTask;

import com.common.lib.log.Logger;
import com.common.lib.util.StringUtils;
import com.dalnebex.android.bean.ServiceCallback;
import com.dalnebex.android.service.ServiceManager;
import com.dalnebex.android.view.ToastUtil;

class PhoneVerifyTask extends AsyncTask<Void, Void, ServiceCallback> {

	final ChangePhoneThirdActivity activity;

	/** Mobile phone number to be authenticated */
	private String phone;
	private String captcha;

	public PhoneVerifyTask(ChangePhoneThirdActivity act, String phone, String captcha) {
		activity = act;
		this.phone = phone;
		this.captcha = captcha;
	}

	@Override
	protected void onPreExecute() {
	}

	@Override
	protected ServiceCallback doInBackground(Void... params) {
		ServiceCallback callback = null;
		try {
			callback = ServiceManager.verifyCaptcha(activity, phone, captcha, activity.userCountryCode);
		} catch (Exception e) {
			Logger.warn(activity.tag, e.getMessage(), e);
		}
		return callback;
	}

	@Override
	protected void onPostExecute(ServiceCallback callback) {
		if (callback != null) {
			if (callback.isSuccess()) {
				new BindPhoneTask(activity).execute();
			} else if (StringUtils.isNotEmpty(callback.getMessage())) {
				ToastUtil.showToast(activity, callback.getMessage(), "201");
			}
		} else {
			ToastUtil.showToast(activity, 2131034131);
		}
	}
}
