/*
 * Asks the server in the background to send a new captcha for the phone number, using the
 * activity's current region code, with the activity's dialog shown meanwhile.
 */
package com.dalnebex.android.ui.proreg;

import android.os.AsyncTask;

import com.common.lib.log.Logger;
import com.common.lib.util.StringUtils;
import com.dalnebex.android.R;
import com.dalnebex.android.bean.ServiceCallback;
import com.dalnebex.android.service.ServiceManager;
import com.dalnebex.android.view.ToastUtil;

class ResendCaptchaTask extends AsyncTask<Void, Void, ServiceCallback> {

	final ProUserRegisterActivity activity;

	private String phoneNum;

	public ResendCaptchaTask(ProUserRegisterActivity activity, String phoneNum) {
		this.activity = activity;
		this.phoneNum = phoneNum;
	}

	@Override
	protected ServiceCallback doInBackground(Void... params) {
		return requestCaptchaInBackground(params);
	}

	protected ServiceCallback requestCaptchaInBackground(Void... params) {
		ServiceCallback result = null;
		try {
			result = ServiceManager.sendCaptcha(activity, phoneNum, "P1_004", false, activity.areaCodeValue);
		} catch (Exception e) {
			// Exceptions are logged and give null, which is reported as error_remote_service; a
			// failure with no message shows nothing.
			Logger.error("ProUserRegisterActivity", e.getMessage(), e);
		}
		return result;
	}

	@Override
	protected void onPostExecute(ServiceCallback result) {
		onCaptchaResult(result);
	}

	protected void onCaptchaResult(ServiceCallback result) {
		activity.dismissDialog();
		if (result != null) {
			if (result.isSuccess()) {
				// A successful response that carries a captcha only shows it in a toast and
				// returns, so the countdown does not start and the resend button stays enabled.
				// Without one, the countdown starts and a resent notice is shown.
				if (StringUtils.isNotEmpty(result.getCaptcha())) {
					ToastUtil.showToast(activity, result.getCaptcha(), "201");
					return;
				}
				activity.startResendCountdown();
				ToastUtil.showToast(activity, R.string.captcha_resend);
			} else if (StringUtils.isNotEmpty(result.getMessage())) {
				ToastUtil.showToast(activity, result.getMessage(), "201");
			}
		} else {
			ToastUtil.showToast(activity, R.string.error_remote_service);
		}
	}

	@Override
	protected void onPreExecute() {
		activity.showDialog();
	}

}
