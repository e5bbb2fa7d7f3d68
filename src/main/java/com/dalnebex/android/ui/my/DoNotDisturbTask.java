/*
 * Sends the activity's doNotDisturbFlag to the server in the background and brings the screen back
 * in line with the reply. onPreExecute shows the activity's dialog, the request runs off the main
 * thread, and the result handler dismisses the dialog before it branches. On success the sent flag
 * is copied into settingsCache. A rejected or missing reply re-selects the option stored in
 * settingsCache, while a failure logs the user out without touching the option.
 */
package com.dalnebex.android.ui.my;

import android.os.AsyncTask;

import com.dalnebex.android.bean.ServiceCallback;
import com.dalnebex.android.service.RequestManager;
import com.dalnebex.android.service.ServiceManager;
import com.dalnebex.android.view.ToastUtil;
import com.common.lib.log.Logger;
import com.common.lib.util.StringUtils;

import org.json.JSONException;

/**
 * 设置免打扰时间段
 */
class DoNotDisturbTask extends AsyncTask<Void, Void, ServiceCallback> {

    final NoDisturbingActivity activity;

    DoNotDisturbTask(NoDisturbingActivity activity) {
        this.activity = activity;
    }

    @Override
    protected ServiceCallback doInBackground(Void... params) {
        return requestDoNotDisturb(params);
    }

    @Override
    protected void onPostExecute(ServiceCallback result) {
        onDoNotDisturbResult(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.showDialog();
    }

    protected ServiceCallback requestDoNotDisturb(Void... arg0) {
        // A JSONException is logged and leaves null here, which the result handler treats like a
        // missing reply.
        ServiceCallback returnValue = null;
        try {
            returnValue = ServiceManager.postUserAction(activity,
                    "C2_028", "setDoNotDisturbPeriod",
                    "doNotDisturbFlag", activity.doNotDisturbFlag);
        } catch (JSONException re) {
            Logger.error(activity.TAG5, re.toString(), re);
        }
        return returnValue;
    }

    protected void onDoNotDisturbResult(ServiceCallback result) {
        super.onPostExecute(result);

        activity.dismissDialog();

        if (result != null) {
            if (result.isSuccess()) {
                ToastUtil.showToast(activity, 2131034185);
                activity.settingsCache = activity.doNotDisturbFlag;
            } else if (result.isFailure()) {
                // The logout branch does not call selectOption, so the option is left as the user
                // set it.
                RequestManager.logout(activity);
            } else {
                final String message = result.getMessage();
                if (StringUtils.isNotEmpty(message)) {
                    ToastUtil
                            .showToast(activity, message, "201");
                }
                activity.selectOption(activity.settingsCache);
            }

        } else {
            ToastUtil.showToast(activity, 2131034131);
            activity.selectOption(activity.settingsCache);
        }
    }

}
