/*
 * Fetches the server's version list in the background and compares the installed versionName with
 * the reported app version on the UI thread. If the server version is newer, the upgrade dialog
 * opens with the AppVersion from getYingyongVersion. Otherwise a toast says the app is up to date.
 * A failure reply logs the user out, while a null result or a reply that is neither success nor
 * failure only dismisses the dialog.
 */
package com.dalnebex.android.ui.my;

import android.os.AsyncTask;

import com.dalnebex.android.bean.AppVersionList;
import com.dalnebex.android.service.ServiceManager;
import com.dalnebex.android.service.RequestManager;
import com.dalnebex.android.utils.CommonUtils;
import com.dalnebex.android.view.ToastUtil;
import com.common.lib.log.Logger;

class VersionCheckTask extends AsyncTask<Void, Void, AppVersionList> {

    final SettingsActivity activity;

    VersionCheckTask(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        activity.showDialog();
    }

    @Override
    protected AppVersionList doInBackground(Void... params) {
        return checkVersion();
    }

    @Override
    protected void onPostExecute(AppVersionList result) {
        // 处理结果
        handleVersionResult(result);
    }

    /**
     * Exceptions are logged and swallowed, and the resulting null makes handleVersionResult do
     * nothing beyond dismissing the dialog.
     */
    protected AppVersionList checkVersion() {
        AppVersionList response = null;

        try {
            response = ServiceManager.fetchVersionList(activity);
        } catch (Exception e) {
            Logger.error(activity.tag, e.getMessage(), e);
        }
        return response;
    }

    protected void handleVersionResult(AppVersionList result) {
        activity.dismissDialog();
        if (result != null) {
            if (result.isSuccess()) {
                try {
                    String packageName = activity.getPackageName();
                    // Looks up the installed versionName for the app's own package. Any exception
                    // in this block is printed, and then neither the dialog nor the toast appears.
                    String versionName = activity.getPackageManager().getPackageInfo(packageName, 0).versionName;
                    result.getYingyongVersion().getDownloadUrl();
                    AppVersionList.AppVersion appversion = result.getYingyongVersion();
                    // Dot-separated parts are compared as numbers. For example "1.2" against "1.3"
                    // is less than zero, which opens the upgrade dialog.
                    if (CommonUtils.compareVersions(versionName, result.getAppVersion()) < 0) {
                        activity.showUpgradeDialog(appversion);
                    } else {
                        ToastUtil.showToast(activity, "已经是最新版", "201");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (result.isFailure()) {
                RequestManager.logout(activity);
            }
        }
    }
}
