/*
 * Countdown that AdvertisingWelcomeTask uses when the fetched image URL is new or empty, so no
 * advertisement is shown on this start. When it finishes, a user whose welcome_shown120 flag is
 * true goes straight to MainActivity. Otherwise welcome_show_clientversion chooses between
 * Activity_Welcome160 and Activity_Welcome. The launcher is then finished with a fade.
 */
package com.dalnebex.android.ui;

import android.content.Intent;
import android.os.CountDownTimer;

import com.common.lib.util.PreferenceUtils;
import com.dalnebex.android.ui.welcome.Activity_Welcome;
import com.dalnebex.android.ui.welcome.Activity_Welcome160;

/**
 * 欢迎图片未显示时，启动主页面计时器
 * <p>
 */
class LaunchMainTimer extends CountDownTimer {
    final AdvertisingWelcomeTask task;

    LaunchMainTimer(AdvertisingWelcomeTask task, long totalTime, long intervalTime) {
        super(totalTime, intervalTime);
        this.task = task;
    }

    /*
     * (non-Javadoc)
     * @see android.os.CountDownTimer#onTick(long)
     */
    @Override
    public void onTick(long arg0) {

    }

    /*
     * (non-Javadoc)
     * @see android.os.CountDownTimer#onFinish()
     */
    @Override
    public void onFinish() {
        // welcome_shown120 is written as true by WelcomeActivity.onStart, so after one visit to
        // the guide this path skips it.
        boolean firstShown = PreferenceUtils.getBooleanPreference(task.launcherActivity, "welcome_shown120");
        Intent intent;
        if (firstShown) {
            intent = new Intent(task.launcherActivity, MainActivity.class);
            task.launcherActivity.startActivity(intent);
        } else {
            if ("004002".equals("004002")) {
                // A true flag opens Activity_Welcome160; a false flag opens Activity_Welcome.
                intent = PreferenceUtils.getBooleanPreference(task.launcherActivity, "welcome_show_clientversion") ?
                        new Intent(task.launcherActivity, Activity_Welcome160.class) :
                        new Intent(task.launcherActivity, Activity_Welcome.class);
            } else {
                intent = new Intent(task.launcherActivity, WelcomeActivity.class);
            }

            task.launcherActivity.startActivity(intent);
        }
        // Finishing removes the launcher from the back stack, so Back does not return to it; the
        // fade replaces the default transition.
        task.launcherActivity.finish();
        task.launcherActivity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
