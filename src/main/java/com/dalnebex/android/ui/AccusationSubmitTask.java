/*
 * Submits a content accusation on a background thread and reports the outcome on
 * AccusationContentActivity. The task takes only the reason text and reads the target id, code and
 * type from the activity's fields when the call runs. The activity's dialog is shown before the
 * request and dismissed after it. On success the activity closes with RESULT_OK so whoever started
 * it can react.
 */
package com.dalnebex.android.ui;

import android.app.Activity;
import android.os.AsyncTask;

import com.common.lib.log.Logger;
import com.common.lib.util.StringUtils;
import com.dalnebex.android.bean.ServiceCallback;
import com.dalnebex.android.service.RequestManager;
import com.dalnebex.android.service.ServiceManager;
import com.dalnebex.android.view.ToastUtil;

class AccusationSubmitTask extends AsyncTask<Void, Void, ServiceCallback> {
    final AccusationContentActivity activity;
    private String reason;

    public AccusationSubmitTask(AccusationContentActivity activity, String reason) {
        this.activity = activity;
        this.reason = reason;
    }

    @Override
    protected void onPreExecute() {
        activity.showDialog();
    }

    @Override
    protected ServiceCallback doInBackground(Void... params) {
        // Stays null when the service call throws, and onPostExecute turns that null into the
        // generic error toast.
        ServiceCallback result = null;

        try {
            result = ServiceManager.accuseContent(activity, activity.accusationId, activity.accusationCode,
                    reason, activity.accusationType);
        } catch (Exception e) {
            Logger.log("AccusationContentActivity", e.getMessage(), e);
        }

        return result;
    }

    @Override
    protected void onPostExecute(ServiceCallback result) {
        activity.dismissDialog();

        if (result != null) {
            if (result.isSuccess()) {
                ToastUtil.showToast(activity, 2131034143);
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
            } else {
                if (result.isFailure()) {
                    RequestManager.logout(activity);
                } else {
                    String message = result.getMessage();
                    // The message is not shown if StringUtils.isNotEmpty rejects it or it contains
                    // the text of a fixed string resource; otherwise it is toasted with the extra
                    // argument "201".
                    if (!StringUtils.isNotEmpty(message) || message.contains(activity.getString(2131034265))) {
                        return;
                    }
                    ToastUtil.showToast(activity, result.getMessage(), "201");
                }
            }
        } else {
            ToastUtil.showToast(activity, 2131034131);
        }
    }
}
