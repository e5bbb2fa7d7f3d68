/*
 * Asks the server for a share link for the given title while the progress dialog is shown, then
 * hands the returned URL, title and description to ShareActivity. The target method depends on
 * type. Errors follow the other service tasks: a failure response logs out, other messages are
 * toasted unless filtered, and a null result gives a generic toast.
 */
package com.dalnebex.android.ui;

import android.os.AsyncTask;

import com.common.lib.log.Logger;
import com.common.lib.util.StringUtils;
import com.dalnebex.android.bean.StringServiceCallback;
import com.dalnebex.android.service.RequestManager;
import com.dalnebex.android.service.ServiceManager;
import com.dalnebex.android.view.ToastUtil;

class ShareUrlLoadTask extends AsyncTask<Void, Void, StringServiceCallback> {

    final ShareActivity activity;
    private String token;
    private String userId;
    /**
     * Selects the target: 1 routes to shareToWechat, and any other value, such as 2, routes to
     * shareToWechatMoments.
     */
    private int type;
    private String title;
    private String description;

    public ShareUrlLoadTask(ShareActivity activity, int type, String token, String userId, String title, String description) {
        this.activity = activity;
        this.token = token;
        this.userId = userId;
        this.type = type;
        this.title = title;
        this.description = description;
    }

    @Override
    protected void onPreExecute() {
        activity.progressDialog.show();
    }

    @Override
    protected StringServiceCallback doInBackground(Void... params) {
        StringServiceCallback result = null;

        try {
            // Only the title goes to the server; the description is kept for the later share call.
            result = ServiceManager.shareContent(this.activity, this.token, title, userId);
        } catch (Exception e) {
            Logger.log(ShareActivity.TAG, e.getMessage(), e);
        }

        return result;
    }

    @Override
    protected void onPostExecute(StringServiceCallback result) {
        activity.progressDialog.dismiss();

        if (result != null) {
            if (result.isSuccess()) {
                String url = result.getUrl();

                if (this.type == 1) {
                    activity.shareToWechat(url, title, description);
                } else {
                    activity.shareToWechatMoments(url, title, description);
                }
            } else {
                if (result.isFailure()) {
                    RequestManager.logout(activity);
                } else {
                    String message = result.getMessage();
                    // Messages that isNotEmpty rejects, or that contain the fixed resource text,
                    // end here without a toast.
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
