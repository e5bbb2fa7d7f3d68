/*
 * Sends the first visibility level to the server as "1" or "0" together with the activity's
 * scopeCode, with the activity's dialog shown while the request runs. ScopeOfSquareRadioListener
 * sets visibilityFlags[0] before starting the task, and on success the task writes enabled there
 * again and shows a toast. A failure logs the user out, any other reply shows its message if it
 * has one, and a null reply shows a fixed toast. None of these branches reset visibilityFlags[0]
 * or the radio buttons.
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

class SetScopeOfFirstFlagTask extends AsyncTask<Void, Void, ServiceCallback> {

    final PrivacySettingsScopeOfActivity activity;

    /**
     * Captured at construction, so a later change to visibilityFlags does not alter what this task
     * sends.
     */
    private boolean enabled;

    public SetScopeOfFirstFlagTask(PrivacySettingsScopeOfActivity activity,
            boolean enabled) {
        super();
        this.activity = activity;
        this.enabled = enabled;
    }

    @Override
    protected ServiceCallback doInBackground(Void... params) {
        return requestScopeUpdate(params);
    }

    @Override
    protected void onPostExecute(ServiceCallback result) {
        onScopeUpdateResult(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.showDialog();
    }

    protected ServiceCallback requestScopeUpdate(Void... arg0) {
        ServiceCallback returnValue = null;
        try {
            if (enabled) {
                returnValue = ServiceManager.setVisibleRangeInSquare(activity, "1", activity.scopeCode);
            } else {
                returnValue = ServiceManager.setVisibleRangeInSquare(activity, "0", activity.scopeCode);
            }
        } catch (JSONException re) {
            // The logged exception leaves returnValue null, which leads to the fixed-toast branch.
            Logger.error(activity.TAG7, re.toString(), re);
        }
        return returnValue;
    }

    protected void onScopeUpdateResult(ServiceCallback result) {
        super.onPostExecute(result);

        // The dialog is dismissed before the null check, so it closes on every outcome.
        activity.dismissDialog();

        if (result != null) {
            if (result.isSuccess()) {
                ToastUtil.showToast(activity, 2131034185);
                activity.visibilityFlags[0] = enabled;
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
