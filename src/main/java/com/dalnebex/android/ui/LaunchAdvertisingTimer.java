/*
 * One-shot countdown that AdvertisingWelcomeTask starts when the saved advertisement image is
 * still current. Its ticks do nothing. When it finishes, it reads welcome_shown120, which
 * WelcomeActivity.onStart sets, and opens Activity_AdvertisingWelcome if that flag is true.
 * Otherwise it opens a welcome screen chosen by welcome_show_clientversion. In both cases it then
 * finishes the launcher with a fade.
 */
package com.dalnebex.android.ui;

import android.content.Intent;
import android.os.CountDownTimer;

import com.common.lib.util.PreferenceUtils;
import com.dalnebex.android.ui.welcome.Activity_AdvertisingWelcome;
import com.dalnebex.android.ui.welcome.Activity_Welcome;
import com.dalnebex.android.ui.welcome.Activity_Welcome160;

/**
 * 显示欢迎图片后，启动timer
 * <p>
 */
class LaunchAdvertisingTimer extends CountDownTimer {
    final AdvertisingWelcomeTask task;

    LaunchAdvertisingTimer(AdvertisingWelcomeTask task, long totalTime, long intervalTime) {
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
        // Once the guide has been shown, the advertisement screen opens; on a first start the
        // guide opens instead.
        boolean isFirstStart = PreferenceUtils.getBooleanPreference(task.launcherActivity, "welcome_shown120");
        Intent intent;
        if (isFirstStart) {
            intent = new Intent(task.launcherActivity, Activity_AdvertisingWelcome.class);
            task.launcherActivity.startActivity(intent);
        } else {
            if (!"004002".equals("004002")) {

                intent = new Intent(task.launcherActivity, WelcomeActivity.class);
            } else {


                // welcome_show_clientversion true gives Activity_Welcome160; false gives
                // Activity_Welcome.
                intent = PreferenceUtils.getBooleanPreference(task.launcherActivity, "welcome_show_clientversion") ?
                        new Intent(task.launcherActivity, Activity_Welcome160.class) :
                        new Intent(task.launcherActivity, Activity_Welcome.class);
            }

            task.launcherActivity.startActivity(intent);
        }
        // Finishing the launcher keeps it out of the back stack; overridePendingTransition, called
        // after startActivity and finish, swaps the default animation for a fade.
        task.launcherActivity.finish();
        task.launcherActivity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
