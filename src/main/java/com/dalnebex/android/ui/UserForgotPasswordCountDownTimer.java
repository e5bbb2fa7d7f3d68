/*
 * Drives the activity's countdown button: each tick shows the whole seconds left, and on finish
 * the button is enabled again with the text 重新获取.
 */
package com.dalnebex.android.ui;

import android.os.CountDownTimer;

/**
 * 倒计时
 */
class UserForgotPasswordCountDownTimer extends CountDownTimer {

	final UserForgotPasswordActivity	activity;

	UserForgotPasswordCountDownTimer(UserForgotPasswordActivity activity, long millisInFuture,
			long countDownInterval){
		super(millisInFuture, countDownInterval);
		this.activity = activity;
	}

	@Override
	public void onFinish() {
		activity.countdownButton.setEnabled(true);
		activity.countdownButton.setText("重新获取");
	}

	@Override
	public void onTick(long millisUntilFinished) {
		// Integer division truncates, so 59,999 ms left shows 59.
		String seconds = String.valueOf((int) (millisUntilFinished / 1000));
		activity.countdownButton.setText(seconds);
	}
}
