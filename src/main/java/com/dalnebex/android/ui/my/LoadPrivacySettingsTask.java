/*
 * Fetches the user's settings in the background and applies their privacy part to
 * PrivacySettingsActivity. The dialog is shown before the request and dismissed as soon as the
 * result arrives. Success passes result.getPrivacySettings() to applySettings, and a failure logs
 * the user out. Any other reply shows its message when it has one, and a null result shows a fixed
 * string-resource toast.
 */
package com.dalnebex.android.ui.my;

import android.os.AsyncTask;

import com.dalnebex.android.bean.MySettings;
import com.dalnebex.android.service.RequestManager;
import com.dalnebex.android.service.ServiceManager;
import com.dalnebex.android.view.ToastUtil;
import com.common.lib.log.Logger;
import com.common.lib.util.StringUtils;

import org.json.JSONException;

class LoadPrivacySettingsTask extends AsyncTask<Void, Void, MySettings> {

    final PrivacySettingsActivity activity;

    LoadPrivacySettingsTask(PrivacySettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    protected MySettings doInBackground(Void... params) {
        return requestPrivacySettings(params);
    }

    @Override
    protected void onPostExecute(MySettings result) {
        onPrivacySettingsLoaded(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.showDialog();
    }

    protected MySettings requestPrivacySettings(Void... arg0) {
        MySettings returnValue = null;
        // UpdatePrivacyFlagTask uses the same request code when it writes single flags back.
        try {
            returnValue = ServiceManager.fetchMySettings(activity,
                    "C2_029");
        } catch (JSONException re) {
            // The exception is only logged; the null return then reaches the fixed-toast branch.
            Logger.error(activity.TAG6, re.toString(), re);
        }
        return returnValue;
    }

    protected void onPrivacySettingsLoaded(MySettings result) {
        super.onPostExecute(result);

        activity.dismissDialog();

        if (result != null) {
            if (result.isSuccess()) {
                activity.applySettings(result.getPrivacySettings());

            } else if (result.isFailure()) {
                RequestManager.logout(activity);
            } else {
                final String message = result.getMessage();
                if (StringUtils.isNotEmpty(message)) {
                    ToastUtil
                            .showToast(activity, message, "201");
                }
            }

        } else {
            ToastUtil.showToast(activity, 2131034131);
        }
    }

}
