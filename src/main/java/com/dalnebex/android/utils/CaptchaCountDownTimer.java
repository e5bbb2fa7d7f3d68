/*
 * Countdown that drives the owning CaptchaSendTask's button and two layouts through that task's
 * package-private fields. Each tick shows the remaining seconds on an orange button and shows the
 * countdown layout. Finishing swaps the colours back, restores the button's fixed label, enables
 * it and shows the resend layout instead.
 */
package com.dalnebex.android.utils;

import android.annotation.SuppressLint;
import android.os.CountDownTimer;
import android.view.View;

import com.dalnebex.android.R;

 class CaptchaCountDownTimer extends CountDownTimer {

	final CaptchaSendTask owner;
	
	CaptchaCountDownTimer(CaptchaSendTask owner,long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.owner=owner;
	}

	@SuppressLint({ "NewApi", "ResourceAsColor" })
	public void onFinish() {

		owner.button.setBackground(owner.context.getResources().getDrawable(R.color.birdeye));  
		owner.button.setTextColor(owner.context.getResources().getColor(R.color.orange));
		// Re-enables the button that CaptchaSendTask.startCountdown disabled.
		owner.button.setEnabled(true);

		owner.button.setText("\u83b7\u53d6\u9a8c\u8bc1\u7801");
		
		owner.countdownLayout.setVisibility(View.GONE);
		owner.resendLayout.setVisibility(View.VISIBLE);
	}

	@SuppressLint({ "NewApi", "ResourceAsColor" })
	public void onTick(long millisUntilFinished) {
		// Integer division truncates, so 179500 ms left shows 179.
		int second = (int) (millisUntilFinished / 1000);
		String strSecond = String.valueOf(second) + "\u79d2";

		owner.button.setBackground(owner.context.getResources().getDrawable(R.color.orange));  
		owner.button.setTextColor(owner.context.getResources().getColor(R.color.birdeye));
		owner.button.setText(strSecond);
		
		owner.countdownLayout.setVisibility(View.VISIBLE);
		owner.resendLayout.setVisibility(View.GONE);
	}
}
