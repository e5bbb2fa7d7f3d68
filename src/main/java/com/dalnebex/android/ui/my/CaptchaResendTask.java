/*
 * Requests a fresh captcha for the phone on the final change-phone screen, using scene code
 * "C2_023" and the activity's userCountryCode. The loading view is hidden and a dialog shown
 * around the call. On success it toasts either the captcha the server returned or a fixed message,
 * then restarts the countdown. isFailure logs the user out. Other results toast the server message
 * unless it contains a given string resource. A null result, including one caused by any
 * exception, gives a generic error toast.
 */
package com.dalnebex.android.ui.my;

import android.os.AsyncTask;
import android.view.View;

import com.common.lib.log.Logger;
import com.common.lib.util.StringUtils;
import com.dalnebex.android.bean.ServiceCallback;
import com.dalnebex.android.service.RequestManager;
import com.dalnebex.android.service.ServiceManager;
import com.dalnebex.android.view.ToastUtil;

class CaptchaResendTask extends AsyncTask<Void, Void, ServiceCallback> {

	final ChangePhoneThirdActivity activity;
	/** Mobile phone number to be authenticated */
	private String phone;

	public CaptchaResendTask(ChangePhoneThirdActivity act, String phone) {
		activity = act;
		this.phone = phone;
	}

	@Override
	protected void onPreExecute() {
		activity.loadingView.setVisibility(View.GONE);
		activity.showDialog();
	}

	@Override
	protected ServiceCallback doInBackground(Void... params) {
		ServiceCallback callback = null;
		try {
			callback = ServiceManager.sendCaptcha(activity, phone, "C2_023", false, activity.userCountryCode);
		} catch (Exception e) {
			Logger.error(activity.tag, e.getMessage(), e);
		}
		return callback;
	}

	@Override
	protected void onPostExecute(ServiceCallback callback) {
		activity.loadingView.setVisibility(View.VISIBLE);
		activity.dismissDialog();
		if (callback != null) {
			if (callback.isSuccess()) {
				if (StringUtils.isNotEmpty(callback.getCaptcha())) {
					ToastUtil.showToast(activity, callback.getCaptcha(), "201");
				} else {
					ToastUtil.showToast(activity, 2131034144);
				}
				activity.startCountdown();
			} else {
				if (callback.isFailure()) {
					RequestManager.logout(activity);
				} else {
					String errMsg = callback.getMessage();
					if (StringUtils.isNotEmpty(errMsg)
							&& !errMsg.contains(activity.getString(2131034265))) {
						ToastUtil.showToast(activity, callback.getMessage(),
								"201");
					}
				}
			}
		} else {
			ToastUtil.showToast(activity, 2131034131);

		}
	}
}
