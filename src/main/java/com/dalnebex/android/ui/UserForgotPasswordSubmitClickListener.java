/*
 * Checks the phone and code inputs, and starts UserForgotPasswordTask to verify the code only when
 * both pass.
 */
package com.dalnebex.android.ui;

import android.view.View;

import com.dalnebex.android.R;
import com.dalnebex.android.utils.CommonUtils;
import com.dalnebex.android.view.ToastUtil;

class UserForgotPasswordSubmitClickListener implements View.OnClickListener {

	final UserForgotPasswordActivity	activity;

	UserForgotPasswordSubmitClickListener(UserForgotPasswordActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String phone = activity.phoneInput.getText().toString();
		// The checks run in order and stop at the first problem: an empty phone, then a phone
		// CommonUtils.isPhoneNumber rejects, then an empty code, which also moves focus to the
		// code field.
		if (phone.length() == 0) {
			ToastUtil.showToast(activity, activity.getString(R.string.phone_is_null));
		} else if (!CommonUtils.isPhoneNumber(phone)) {
			ToastUtil.showToast(activity, activity.getString(R.string.phone_format_error));
		} else {
			String code = activity.codeInput.getText().toString();
			if (code.length() == 0) {
				activity.codeInput.requestFocus();
				// 显示验证码为空
				ToastUtil.showToast(activity, activity.getString(R.string.caprcha_isnull));
			} else {
				// A new task is created for each click, because an AsyncTask instance can be
				// executed only once.
				new UserForgotPasswordTask(activity, phone, code).execute();
			}
		}
	}
}
