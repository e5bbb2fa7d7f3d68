/*
 * Drives the resend-code button while a countdown runs: each tick shows the whole seconds left,
 * and finishing re-enables the button with the retry label.
 */
package com.dalnebex.android.ui;

import android.os.CountDownTimer;

class SmsCountDownTimer extends CountDownTimer {
    final Activity_RegisterCustom activity;

    SmsCountDownTimer(Activity_RegisterCustom activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        // Re-enabling here is what lets the user ask for a new code once the countdown ends.
        activity.sendCodeButton.setEnabled(true);
        activity.sendCodeButton.setText("重新获取");
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates, so 59,999 ms left shows "59" and anything under 1000 ms
        // shows "0".
        String time = String.valueOf((int) (millisUntilFinished / 1000));
        activity.sendCodeButton.setText(time);
    }
}
