/*
 * Reads and trims the new phone number, then sends a captcha to it only if
 * CommonUtils.isPhoneNumber accepts it; an invalid number gets a field error.
 */
package com.dalnebex.android.ui.my;

import android.view.View;

import com.common.lib.util.StringUtils;
import com.dalnebex.android.utils.CommonUtils;

class PhoneSecondClickListener implements View.OnClickListener {

	final ChangePhoneSecondActivity activity;

	PhoneSecondClickListener(ChangePhoneSecondActivity act) {
		activity = act;
	}

	@Override
	public void onClick(View v) {
		activity.phoneNumber = activity.phoneInput.getText().toString().trim();
		// An empty field does nothing at all and shows no error.
		if (StringUtils.isNotEmpty(activity.phoneNumber)) {
			if (CommonUtils.isPhoneNumber(activity.phoneNumber)) {
				new CaptchaSendTask(activity, activity.phoneNumber).execute();
			} else {
				activity.phoneInput.setError(activity.getString(2131034368));
			}
		}
	}
}
