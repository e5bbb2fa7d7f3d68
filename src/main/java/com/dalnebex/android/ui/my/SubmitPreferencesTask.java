/*
 * Sends the customer preference values to the server off the UI thread and reports the outcome on
 * the preference screen. The progress dialog is shown before the call and hidden after it. On
 * success the task shows a saved message and closes the screen.
 */
package com.dalnebex.android.ui.my;

import android.os.AsyncTask;

import com.common.lib.util.StringUtils;
import com.common.lib.log.Logger;
import com.dalnebex.android.R;
import com.dalnebex.android.bean.ServiceCallback;
import com.dalnebex.android.service.RequestManager;
import com.dalnebex.android.service.ServiceManager;
import com.dalnebex.android.view.ToastUtil;

import org.json.JSONArray;

class SubmitPreferencesTask extends AsyncTask<Void, Void, ServiceCallback> {

    final MyCustomerPreferenceActivity activity;
    /**
     * Values in gender, age, menu ids, risk order, paired by position with the keys built in
     * submitPreferences.
     */
    private JSONArray params;

    public SubmitPreferencesTask(MyCustomerPreferenceActivity activity
            , JSONArray params) {
        this.activity = activity;
        this.params = params;
    }

    /**
     * Uses the array passed to the constructor, not the varargs; any exception is logged and
     * yields null.
     */
    protected ServiceCallback submitPreferences(Void... params) {
        ServiceCallback preferenceCallback = null;
        try {
            JSONArray keys = new JSONArray();
            keys.put("047");
            keys.put("048");
            keys.put("049");
            keys.put("068");
            preferenceCallback = ServiceManager.setRiskPreference(activity,
                    keys, this.params);
        } catch (Exception e) {
            Logger.warn(activity.className, e.getMessage(), e);
        }
        return preferenceCallback;
    }

    protected void handleSubmitResult(ServiceCallback result) {
        activity.dismissDialog();
        if (result != null) {
            if (result.isSuccess()) {
                ToastUtil.showToast(activity, R.string.my_preference_saved);
                activity.finish();
            } else if (result.isFailure()) {
                // A failure result logs the user out; other non-success results show the server's
                // message when there is one.
                RequestManager.logout(activity);
            } else {
                if (StringUtils.isNotEmpty(result.getMessage())) {
                    ToastUtil.showToast(activity, result.getMessage(), "201");
                }
            }
        } else {
            // Null means the request threw, and the task reports it as a client error.
            ToastUtil.showToast(activity, R.string.errorClient);
        }

    }

    @Override
    protected ServiceCallback doInBackground(Void... params) {
        return submitPreferences(params);
    }

    @Override
    protected void onPostExecute(ServiceCallback result) {
        handleSubmitResult(result);
    }

    @Override
    protected void onPreExecute() {
        activity.showDialog();
    }
}
