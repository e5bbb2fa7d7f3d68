/*
 * Countdown started by Activity_AdvertisingWelcome. Ticks are ignored; on finish it opens
 * MainActivity, finishes the splash screen and applies a fade in/out transition.
 */
package com.dalnebex.android.ui.welcome;

import android.content.Intent;
import android.os.CountDownTimer;

import com.dalnebex.android.ui.MainActivity;

/**
 * 类描述：广告页倒计时
 *
 */
class AdvertCountDownTimer extends CountDownTimer {

    final Activity_AdvertisingWelcome activity;

    AdvertCountDownTimer(Activity_AdvertisingWelcome activity,long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {

    }

    @Override
    public void onFinish() {
        Intent intent = new Intent(activity, MainActivity.class);
        activity.startActivity(intent);
        activity.finish();
        // This is called right after finish, so the fade covers this screen closing and
        // MainActivity opening.
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
