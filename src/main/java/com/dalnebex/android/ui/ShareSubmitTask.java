/*
 * Posts the share to the square through ServiceManager.shareToSquare in the background while
 * ShareActivity's progress dialog is shown. On success it calls onShareFinished, sets RESULT_OK
 * and shows a toast, but it leaves the activity open. A failure response logs the user out, and
 * other errors toast the server message unless it is filtered. A null result, left by an
 * exception, gives a generic toast.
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

public class ShareSubmitTask extends AsyncTask<Void, Void, ServiceCallback> {
    final ShareActivity activity;
    private String token;
    private String userId;

    public ShareSubmitTask(ShareActivity activity, String token, String userId) {
        this.activity = activity;
        this.token = token;
        this.userId = userId;
    }

    @Override
    protected void onPreExecute() {
        activity.progressDialog.show();
    }

    @Override
    protected ServiceCallback doInBackground(Void... params) {
        // A null result means the call threw; it is logged below and turned into the generic error
        // toast.
        ServiceCallback result = null;

        try {
            result = ServiceManager.shareToSquare(this.activity, this.token, userId);
        } catch (Exception e) {
            Logger.log(ShareActivity.TAG, e.getMessage(), e);
        }

        return result;
    }

    @Override
    protected void onPostExecute(ServiceCallback result) {
        activity.progressDialog.dismiss();

        if (result != null) {
            if (result.isSuccess()) {
                activity.onShareFinished();
                activity.setResult(Activity.RESULT_OK);
                ToastUtil.showToast(activity, 2131034120);
            } else {
                if (result.isFailure()) {
                    RequestManager.logout(activity);
                } else {
                    String message = result.getMessage();
                    // A message that isNotEmpty rejects, or that contains the text of a fixed
                    // resource string, is dropped without a toast.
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
