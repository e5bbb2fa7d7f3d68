/*
 * Fetches the welcome advertisement on a background thread, then picks one of three countdown
 * timers that each wait and then open the next screen. doInBackground delegates to
 * loadAdvertising, which turns any exception into a null result. onPostExecute hands that result
 * to showAdvertising on the UI thread. There, the image URL saved in preferences decides the path:
 * a changed or empty URL leads to LaunchMainTimer, and an unchanged non-empty URL leads to
 * LaunchAdvertisingTimer. The timers reach the launcher through this task's launcherActivity
 * field.
 */
package com.dalnebex.android.ui;

import android.os.AsyncTask;

import com.dalnebex.android.bean.BeanAdvertisingWelcome;
import com.dalnebex.android.service.ServiceManager;
import com.dalnebex.android.ui.welcome.Activity_AdvertisingWelcome;
import com.dalnebex.android.utils.ImageUtils;
import com.common.lib.util.PreferenceUtils;
import com.common.lib.util.StringUtils;

/**
 * 获取欢迎图片的异步线程
 * <p>
 */
class AdvertisingWelcomeTask extends AsyncTask<Void, Integer, BeanAdvertisingWelcome> {
    /**
     * Read by the three timer classes as task.launcherActivity to start activities and finish the
     * launcher.
     */
    final LauncherActivity launcherActivity;

    AdvertisingWelcomeTask(LauncherActivity launcherActivity) {
        this.launcherActivity = launcherActivity;
    }

    /**
     * 获取欢迎图片
     *
     * @param params void[]
     * @return BeanAdvertisingWelcome
     */
    protected BeanAdvertisingWelcome loadAdvertising(Void... params) {
        BeanAdvertisingWelcome beanAdvertisingWelcome = null;
        try {
            // Runs on the worker thread; on any exception beanAdvertisingWelcome stays null, which
            // showAdvertising treats like a failed fetch.
            beanAdvertisingWelcome = ServiceManager.fetchWelcomeAd(launcherActivity);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return beanAdvertisingWelcome;
    }

    /**
     * 显示欢迎图片
     *
     * @param result BeanAdvertisingWelcome
     */
    protected void showAdvertising(BeanAdvertisingWelcome result) {
        // A null or failed result goes straight to LaunchWelcomeTimer.
        if (result != null) {
            if (result.isSuccess()) {
                // 获取的欢迎图片地址
                String url = result.getBeanAdvertisingWelcomes().get(0);
                // 本地保存的欢迎图片地址
                String localUrl = PreferenceUtils.getStringPreference(launcherActivity,
                        Activity_AdvertisingWelcome.preferenceKey, "");
                // Example: saved "a", fetched "b" gives a download, "b" is saved and
                // LaunchMainTimer runs; saved "b", fetched "b" gives LaunchAdvertisingTimer; an
                // empty fetched URL makes the second clause true, so nothing is saved and
                // LaunchMainTimer runs.
                if (!localUrl.equals(url) || !StringUtils.isNotEmpty(url)) {
                    if (StringUtils.isNotEmpty(url)) {
                        // 保存欢迎页图片
                        ImageUtils.downloadImage(url, Activity_AdvertisingWelcome.getImageName());
                        // Saving the URL after the download means the next launch with the same
                        // URL takes the advertising path.
                        PreferenceUtils.setPreference(launcherActivity, Activity_AdvertisingWelcome.preferenceKey, url);
                    }
                    // Every timer here runs 1000 ms with 500 ms ticks; the ticks do nothing, and
                    // only onFinish acts.
                    new LaunchMainTimer(this, 1000, 500).start();
                } else {
                    new LaunchAdvertisingTimer(this, 1000, 500).start();
                }
            } else {
                new LaunchWelcomeTimer(this, 1000, 500).start();
            }
        } else {
            // 欢迎图片为空，进入主页面
            new LaunchWelcomeTimer(this, 1000, 500).start();
        }
    }

    /*
     * (non-Javadoc)
     * @see android.os.AsyncTask#doInBackground(Params[])
     */
    @Override
    protected BeanAdvertisingWelcome doInBackground(Void... params) {
        return loadAdvertising(params);
    }

    /*
     * (non-Javadoc)
     * @see android.os.AsyncTask#onPostExecute(java.lang.Object)
     */
    @Override
    protected void onPostExecute(BeanAdvertisingWelcome result) {
        // 显示欢迎图片
        showAdvertising(result);
    }
}
