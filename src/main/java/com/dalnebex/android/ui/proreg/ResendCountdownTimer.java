/*
 * Counts down on the resend button label once per tick and restores the button when time runs out.
 * Seconds are truncated, so 179500 ms left shows 179秒; onFinish re-enables the button.
 */
package com.dalnebex.android.ui.proreg;

import android.os.CountDownTimer;

class ResendCountdownTimer extends CountDownTimer {

	final ProUserRegisterActivity activity;

	ResendCountdownTimer(ProUserRegisterActivity activity, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.activity = activity;
	}

	@Override
	public void onFinish() {
		activity.resendButton.setEnabled(true);
		activity.resendButton.setText("重新获取");
	}

	@Override
	public void onTick(long millisUntilFinished) {
		String sec = String.valueOf((int) (millisUntilFinished / 1000));
		activity.resendButton.setText(sec + "秒");
	}

}
