/*
 * Drives the resend button's label during the captcha cool-down. Each tick shows the whole seconds
 * left, so 45900 ms remaining truncates to "45". Finishing re-enables the button and sets its
 * resend text.
 */
package com.dalnebex.android.ui.my;

import android.os.CountDownTimer;
import android.text.format.DateUtils;

class CaptchaCountDownTimer extends CountDownTimer {

	final ChangePhoneThirdActivity activity;

	CaptchaCountDownTimer(ChangePhoneThirdActivity act, long millisInFuture,
			long countDownInterval) {
		super(millisInFuture, countDownInterval);
		activity = act;
	}

	@Override
	public void onFinish() {
		activity.resendButton.setEnabled(true);
		activity.resendButton.setText(2131034311);
	}

	@Override
	public void onTick(long millisUntilFinished) {
		String text = String
				.valueOf((int) (millisUntilFinished / DateUtils.SECOND_IN_MILLIS));
		activity.resendButton.setText(text);
	}
}
