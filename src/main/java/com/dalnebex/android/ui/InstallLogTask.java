/*
 * Reports an install to the server on a background thread. Three values go to
 * ServiceManager.saveInstallLog: a fresh random session id, the distributionCode meta-data value
 * from the app's own manifest, and the launcher's welcomeShown flag as "1" or "0". Back on the UI
 * thread, a success result sets the is_save_android_install_log preference to true and a failure
 * result logs the user out through RequestManager. A null result, which any caught exception
 * produces, changes nothing.
 */
package com.dalnebex.android.ui;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;

import com.dalnebex.android.bean.ServiceCallback;
import com.dalnebex.android.service.RequestManager;
import com.dalnebex.android.service.ServiceManager;
import com.common.lib.util.PreferenceUtils;

import java.util.UUID;

/**
 * 记录安装信息
 * <p>
 * 将安装记录发送至服务器
 */
class InstallLogTask extends AsyncTask<Void, Integer, ServiceCallback> {
    final LauncherActivity launcherActivity;

    InstallLogTask(LauncherActivity launcherActivity) {
        super();
        this.launcherActivity = launcherActivity;
    }

    /*
     * (non-Javadoc)
     * @see android.os.AsyncTask#onPreExecute()
     */
    @Override
    protected void onPreExecute() {

    }

    /**
     * 读取渠道码
     *
     * @param context Context
     * @return String
     */
    private String readDistributionCode(Context context) {
        // 渠道码
        String result = null;
        try {
            // GET_META_DATA is needed so that appInfo.metaData is filled in; if the package lookup
            // fails, the method returns null.
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(launcherActivity.getPackageName(),
                    PackageManager.GET_META_DATA);
            // When the manifest has no meta-data, metaData is null; the resulting exception is not
            // caught here, reaches registerInstall's catch, and the task result becomes null.
            result = appInfo.metaData.getString("distributionCode");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 将安装记录发送至服务器
     *
     * @param params void[]
     * @return ServiceCallback
     */
    protected ServiceCallback registerInstall(Void... params) {
        ServiceCallback result = null;
        try {
            // A new UUID is made on each run, so repeated reports carry different ids.
            String sessionId = UUID.randomUUID().toString();
            String distributionCode = readDistributionCode(launcherActivity);
            // Reads the launcher's field at the moment the background work runs.
            String welcomeShownFlag = launcherActivity.welcomeShown ? "1" : "0";
            result = ServiceManager.saveInstallLog(launcherActivity, sessionId, distributionCode, welcomeShownFlag);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 安装记录发送结束
     *
     * @param result ServiceCallback
     */
    protected void onInstallResult(ServiceCallback result) {
        // A null result, such as one from the catch in registerInstall, is ignored.
        if (result != null) {
            if (result.isSuccess()) {
                PreferenceUtils.setPreference(launcherActivity, "is_save_android_install_log", true);
            } else if (result.isFailure()) {
                RequestManager.logout(launcherActivity);
            }
        }
    }

    /*
     * (non-Javadoc)
     * @see android.os.AsyncTask#doInBackground(Params[])
     */
    @Override
    protected ServiceCallback doInBackground(Void... params) {
        return registerInstall(params);
    }

    /*
     * (non-Javadoc)
     * @see android.os.AsyncTask#onPostExecute(java.lang.Object)
     */
    @Override
    protected void onPostExecute(ServiceCallback result) {
        onInstallResult(result);
    }
}
