/*
 * Sends one notification setting to the server as a key and an integer value under the "C2_027"
 * code, using the named server method, while the host shows a progress dialog. On success it
 * confirms with a toast. Otherwise it shows a message and passes the checkbox that triggered the
 * save to host.toggleBox. A failure result logs the user out instead and does not call toggleBox.
 */
package com.dalnebex.android.ui.my;

import android.os.AsyncTask;
import android.widget.CheckBox;

import com.dalnebex.android.R;
import com.dalnebex.android.bean.ServiceCallback;
import com.dalnebex.android.service.RequestManager;
import com.dalnebex.android.service.ServiceManager;
import com.dalnebex.android.view.ToastUtil;
import com.common.lib.log.Logger;
import com.common.lib.util.StringUtils;

import org.json.JSONException;

class SaveNewsSettingTask extends AsyncTask<Void, Void, ServiceCallback> {
    final NewsSettingsActivity host;
    /**
     * The checkbox the user changed, kept so that a rejected or failed save can hand it back to
     * the host.
     */
    private CheckBox checkBox;
    private String methodName;
    private String key;
    private int value;

    public SaveNewsSettingTask(NewsSettingsActivity host, CheckBox button, String methodName, String key, int value) {
        this.host = host;
        this.checkBox = button;
        this.methodName = methodName;
        this.key = key;
        this.value = value;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        host.showDialog();
    }

    @Override
    protected ServiceCallback doInBackground(Void... params) {
        ServiceCallback saveResult = null;
        try {
            saveResult = ServiceManager.postUserAction(host, "C2_027",
                    methodName, key, value);
        } catch (JSONException e) {
            Logger.error(host.TAG4, e.toString(), e);
        }

        return saveResult;
    }

    @Override
    protected void onPostExecute(ServiceCallback result) {
        super.onPostExecute(result);
        host.dismissDialog();
        if (result != null) {
            if (result.isSuccess()) {
                ToastUtil.showToast(host, R.string.network_update_success);
            } else if (result.isFailure()) {
                RequestManager.logout(host);
            } else {
                String resultMsg = result.getMessage();
                if (StringUtils.isNotEmpty(resultMsg)) {
                    ToastUtil.showToast(host, resultMsg, "201");
                }
                host.toggleBox(checkBox);
            }

        } else {
            ToastUtil.showToast(host, R.string.general_hhlc_data_failure);
            host.toggleBox(checkBox);
        }
    }
}
