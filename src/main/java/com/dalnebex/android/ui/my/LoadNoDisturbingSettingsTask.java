/*
 * Fetches the message settings under the "C2_028" code while a progress dialog shows, and applies
 * the do-not-disturb flag to the radio group. On success the loaded flag is copied into both
 * doNotDisturbFlag and settingsCache before the matching option is selected; a failure result logs
 * the user out and other results show the server message.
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

class LoadNoDisturbingSettingsTask extends AsyncTask<Void, Void, MySettings> {
    final NoDisturbingActivity host;

    LoadNoDisturbingSettingsTask(NoDisturbingActivity host) {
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
            result = ServiceManager
                    .fetchMySettings(host, "C2_028");
        } catch (JSONException e) {
            Logger.error(host.TAG5, e.toString(), e);
        }

        return result;
    }

    @Override
    protected void onPostExecute(MySettings result) {
        super.onPostExecute(result);
        // Closed first so that the dialog goes away on every outcome, including a null result from
        // a JSONException.
        host.dismissDialog();
        if (result != null) {
            if (result.isSuccess()) {
                host.settings = result.getNewMessageSettings();
                host.doNotDisturbFlag = result.getNewMessageSettings()
                        .getDoNotDisturbFlag();
                host.settingsCache = host.doNotDisturbFlag;
                host.selectOption(host.doNotDisturbFlag);
                // The radio listener is attached only after the loaded option is selected, and
                // only on success, so on any other outcome this task leaves the group without that
                // listener.
                host.radioGroup.setOnCheckedChangeListener(host.radioListener);
            } else if (result.isFailure()) {
                RequestManager.logout(host);
            } else {
                String message = result.getMessage();
                if (StringUtils.isNotEmpty(message)) {
                    ToastUtil.showToast(host, message, "201");
                }
            }
        } else {
            ToastUtil.showToast(host,
                    R.string.general_hhlc_data_failure);
        }
    }

}
