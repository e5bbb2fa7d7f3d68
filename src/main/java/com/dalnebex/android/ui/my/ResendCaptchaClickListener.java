/*
 * Starts a captcha resend for the activity's phone; when that phone is empty, the click does
 * nothing.
 */
package com.dalnebex.android.ui.my;

import android.view.View;

import com.common.lib.util.StringUtils;

class ResendCaptchaClickListener implements View.OnClickListener {

	final ChangePhoneThirdActivity activity;

	ResendCaptchaClickListener(ChangePhoneThirdActivity act) {
		activity = act;
	}

	@Override
	public void onClick(View v) {
		if (StringUtils.isNotEmpty(activity.phone)) {
			new CaptchaResendTask(activity, activity.phone).execute();
		}
	}
}
