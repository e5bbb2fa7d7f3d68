/*
 * Verifies the phone number and captcha with the server off the main thread, with the activity's
 * dialog shown while it runs. On success it opens ProUserRegisterPicActivity with the phone,
 * region code, region label and registerFrom. Otherwise it shows the server message or a generic
 * remote-service error.
 */
package com.dalnebex.android.ui.proreg;

import android.content.Intent;
import android.os.AsyncTask;

import com.common.lib.log.Logger;
import com.common.lib.util.StringUtils;
import com.dalnebex.android.R;
import com.dalnebex.android.bean.ServiceCallback;
import com.dalnebex.android.service.ServiceManager;
import com.dalnebex.android.view.ToastUtil;

class RegisterTask extends AsyncTask<Void, Void, ServiceCallback> {

	final ProUserRegisterActivity activity;

	private String phoneNum;
	private String captcha;

	/**
	 * The captcha is the one typed on the screen. The region code is read from
	 * activity.areaCodeValue.
	 */
	public RegisterTask(ProUserRegisterActivity activity, String phoneNum, String captcha) {
		this.activity = activity;
		this.phoneNum = phoneNum;
		this.captcha = captcha;
	}

	@Override
	protected ServiceCallback doInBackground(Void... params) {
		ServiceCallback result = null;
		try {
			// The region code is read when the task runs, not when it is constructed.
			result = ServiceManager.verifyCaptcha(activity, phoneNum, captcha, activity.areaCodeValue);
		} catch (Exception e) {
			// Any exception is logged and yields null, which onSubmitResult reports as
			// error_remote_service.
			Logger.warn("ProUserRegisterActivity", e.getMessage(), e);
		}
		return result;
	}

	@Override
	protected void onPostExecute(ServiceCallback result) {
		onSubmitResult(result);
	}

	protected void onSubmitResult(ServiceCallback result) {
		activity.dismissDialog();
		if (result != null) {
			if (result.isSuccess()) {
				Intent intent = new Intent(activity, ProUserRegisterPicActivity.class);
				intent.putExtra(".phone_num", phoneNum);
				intent.putExtra("userCountryCode", activity.areaCodeValue);
				intent.putExtra("userAreaTv", activity.areaLabel);
				intent.putExtra("registerFrom", activity.registerFrom);
				// Request code 1 is what ProUserRegisterActivity.onActivityResult checks to finish
				// itself once the later steps succeed.
				activity.startActivityForResult(intent, 1);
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
