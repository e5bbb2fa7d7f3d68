/*
 * Countdown that AdvertisingWelcomeTask uses when the advertisement fetch returned null or an
 * unsuccessful result. When it finishes, it routes the same way as LaunchMainTimer. If
 * welcome_shown120 is true it opens MainActivity. Otherwise it opens Activity_Welcome160 or
 * Activity_Welcome according to welcome_show_clientversion. Finally it finishes the launcher with
 * a fade.
 */
package com.dalnebex.android.ui;

import android.content.Intent;
import android.os.CountDownTimer;

import com.common.lib.util.PreferenceUtils;
import com.dalnebex.android.ui.welcome.Activity_Welcome;
import com.dalnebex.android.ui.welcome.Activity_Welcome160;

/**
 * 获取欢迎图片失败，启动主页面计时器
 * <p>
 */
class LaunchWelcomeTimer extends CountDownTimer {
    final AdvertisingWelcomeTask task;

    LaunchWelcomeTimer(AdvertisingWelcomeTask task, long totalTime, long intervalTime) {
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
        // welcome_shown120 becomes true once WelcomeActivity has started.
        boolean firstShown = PreferenceUtils.getBooleanPreference(task.launcherActivity, "welcome_shown120");
        Intent intent;
        if (firstShown) {
            intent = new Intent(task.launcherActivity, MainActivity.class);
            task.launcherActivity.startActivity(intent);
        } else {
            if (!"004002".equals("004002")) {
                intent = new Intent(task.launcherActivity, WelcomeActivity.class);
            } else {
                // The same preference is read again inside the ternary; with an unchanged value,
                // true gives Activity_Welcome160 and false gives Activity_Welcome.
                boolean isShowClientWelcome = PreferenceUtils.getBooleanPreference(task.launcherActivity, "welcome_show_clientversion");
                intent = isShowClientWelcome ?
                        (PreferenceUtils.getBooleanPreference(task.launcherActivity, "welcome_show_clientversion") ?
                                new Intent(task.launcherActivity, Activity_Welcome160.class) : new Intent(task.launcherActivity, Activity_Welcome.class)) :
                        new Intent(task.launcherActivity, Activity_Welcome.class);
            }
            task.launcherActivity.startActivity(intent);
        }
        // Finishing after startActivity keeps the launcher out of the back stack, and
        // overridePendingTransition applies the fade to this switch.
        task.launcherActivity.finish();
        task.launcherActivity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
