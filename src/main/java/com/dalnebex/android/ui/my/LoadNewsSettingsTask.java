/*
 * Fetches the notification settings under the "C2_027" code while the host shows its progress
 * dialog, then applies them. On success the settings are kept on the activity and pushed to its
 * controls. A failure result logs the user out, other results show the server message if there is
 * one, and a null result shows a generic failure toast.
 */
package com.dalnebex.android.ui.my;

import android.os.AsyncTask;

import com.dalnebex.android.R;
import com.dalnebex.android.bean.MySettings;
import com.dalnebex.android.service.RequestManager;
import com.dalnebex.android.service.ServiceManager;
import com.dalnebex.android.view.ToastUtil;
import com.common.lib.log.Logger;
import com.common.lib.util.StringUtils;

import org.json.JSONException;

class LoadNewsSettingsTask extends AsyncTask<Void, Void, MySettings> {
    final NewsSettingsActivity host;

    LoadNewsSettingsTask(NewsSettingsActivity host) {
        this.host = host;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        host.showDialog();
    }

    @Override
    protected MySettings doInBackground(Void... params) {
        MySettings result = null;
        try {
            // Only JSONException is caught here; it is logged under host.TAG4 and leaves the
            // result null.
            result = ServiceManager.fetchMySettings(host, "C2_027");
        } catch (JSONException e) {
            Logger.error(host.TAG4, e.toString(), e);
        }
        return result;
    }

    @Override
    protected void onPostExecute(MySettings result) {
        super.onPostExecute(result);
        // The dialog is dismissed before the result is checked, so it closes on every outcome.
        host.dismissDialog();
        if (result != null) {
            if (result.isSuccess()) {
                host.settings = result.getNewMessageSettings();
                host.applySettings(result.getNewMessageSettings());
            } else if (result.isFailure()) {
                RequestManager.logout(host);
            } else {
                String message = result.getMessage();
                if (StringUtils.isNotEmpty(message)) {
                    ToastUtil.showToast(host, message, "201");
                }
            }
        } else {
            ToastUtil.showToast(host, R.string.general_hhlc_data_failure);
        }
    }
}
