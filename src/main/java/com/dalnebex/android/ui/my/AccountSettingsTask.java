/*
 * Sends an account string to UserProfileService.setWeiboAccount on a background thread while the
 * activity's dialog is shown, then reacts on the UI thread. onPreExecute shows the dialog,
 * doInBackground calls requestAccountUpdate, and onPostExecute passes the callback to
 * handleResult, which dismisses the dialog before choosing an outcome.
 */
package com.dalnebex.android.ui.my;

import android.os.AsyncTask;

import com.dalnebex.android.R;
import com.dalnebex.android.bean.ServiceCallback;
import com.dalnebex.android.service.UserProfileService;
import com.dalnebex.android.service.RequestManager;
import com.dalnebex.android.view.ToastUtil;
import com.common.lib.log.Logger;
import com.common.lib.util.StringUtils;

class AccountSettingsTask extends AsyncTask<Void, Void, ServiceCallback> {

    final AccountSettingsActivity activity;
    private String userInput;

    public AccountSettingsTask(AccountSettingsActivity activity,String account){
        this.activity = activity;
        this.userInput = account;
    }

    @Override
    protected void onPreExecute() {
        activity.showDialog();
    }

    @Override
    protected ServiceCallback doInBackground(Void... params) {
        return requestAccountUpdate();
    }

    @Override
    protected void onPostExecute(ServiceCallback result) {
        // 处理结果：失败时登出，不成功显示提示信息
        handleResult(result);
    }

    /**
     * Any exception is logged under the activity's TAG and swallowed. The caller then gets null
     * and cannot tell a thrown error from a missing reply.
     */
    protected ServiceCallback requestAccountUpdate() {
        ServiceCallback response = null;

        try {
            response = UserProfileService.setWeiboAccount(activity,userInput);
        } catch (Exception e) {
            Logger.error(activity.TAG, e.getMessage(), e);
        }

        return response;
    }

    /**
     * Outcomes are checked in a fixed order. Success does nothing, and failure logs the user out.
     * Any other state shows the server message unless it is empty or contains the content_too_long
     * string. A null result shows a connection error.
     */
    protected void handleResult(ServiceCallback result) {
        activity.dismissDialog();

        if (result != null) {
            if (result.isSuccess()) {
                // 成功时不做处理
            } else if (result.isFailure()) {
                RequestManager.logout(activity);
            } else {
                String message = result.getMessage();
                if (StringUtils.isNotEmpty(message)&&!message.contains(activity.getString(R.string.content_too_long))) {
                    ToastUtil.showToast(activity, result.getMessage(), "201");
                }
            }
        } else {
            ToastUtil.showToast(activity, R.string.connection_failed);
        }
    }
}
