/*
 * Sends the chosen industry id to the server in the background for EditHangyeActivity. A progress
 * dialog with a message covers the request. On success it shows a toast, sets RESULT_OK and closes
 * the screen, without touching the local card cache. A failure result logs the user out, other
 * unsuccessful results may show the server message, and a null result shows a generic toast.
 */
package com.dalnebex.android.ui.editcard;

import android.app.Activity;
import android.os.AsyncTask;

import com.common.lib.log.Logger;
import com.dalnebex.android.bean.ServiceCallback;
import com.dalnebex.android.service.RequestManager;
import com.dalnebex.android.service.UserProfileService;
import com.dalnebex.android.view.ToastUtil;
import com.common.lib.util.StringUtils;

class SaveHangyeTask extends AsyncTask<Void, Void, ServiceCallback> {

    private String hangyeId;

    final EditHangyeActivity activity;

    public SaveHangyeTask(final EditHangyeActivity activity, final String hangyeId) {
        this.activity = activity;
        this.hangyeId = hangyeId;
    }

    @Override
    protected ServiceCallback doInBackground(final Void... params) {
        return saveInBackground();
    }

    protected ServiceCallback saveInBackground() {
        ServiceCallback callback = null;

        try {
            callback = UserProfileService.updateIndustry(activity, hangyeId);
        } catch (Exception e) {
            // Any exception is logged and returns null, which onSaveFinished handles as the
            // generic error.
            Logger.logError("CntOfProductsActivity", e.getMessage(), e);
        }

        return callback;
    }

    @Override
    protected void onPostExecute(final ServiceCallback callback) {
        onSaveFinished(callback);
    }

    protected void onSaveFinished(final ServiceCallback callback) {
        activity.dismissDialog();

        if (callback != null) {
            if (callback.isSuccess()) {
                ToastUtil.showToast(activity, 2131034122);
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
            } else if (callback.isFailure()) {
                RequestManager.logout(activity);
            } else {
                final String message = callback.getMessage();
                // An empty message, or one containing a particular resource string, shows nothing,
                // so the dialog just closes without feedback.
                if (StringUtils.isNotEmpty(message) && !message.contains(activity.getString(2131034265))) {
                    ToastUtil.showToast(activity, callback.getMessage(), "201");
                }
            }

        } else {
            ToastUtil.showToast(activity, 2131034131);
        }
    }

    @Override
    protected void onPreExecute() {
        activity.setMessage(2131034302);
        activity.showDialog();
    }

}
