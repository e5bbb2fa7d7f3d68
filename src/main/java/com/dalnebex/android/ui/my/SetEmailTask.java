/*
 * Saves activity.email to the server through ServiceManager.saveEmail in the background, then
 * updates the locally held copies of the address on the UI thread. On success, handleResult writes
 * the address into the session's base user info and into the cached local_bizCardInfo object for
 * the current account, sets RESULT_OK and finishes the activity. A failure reply logs the user
 * out, and other replies show a non-empty message. A null result, including one left by a caught
 * JSONException, shows a connection error.
 */
package com.dalnebex.android.ui.my;

import android.app.Activity;
import android.os.AsyncTask;

import com.dalnebex.android.R;
import com.dalnebex.android.bean.BaseUserInfo;
import com.dalnebex.android.bean.BizCardInfo;
import com.dalnebex.android.bean.ServiceCallback;
import com.dalnebex.android.service.ServiceManager;
import com.dalnebex.android.service.RequestManager;
import com.dalnebex.android.session.UserSession;
import com.dalnebex.android.view.ToastUtil;
import com.common.lib.log.Logger;
import com.common.lib.util.CacheUtils;
import com.common.lib.util.StringUtils;

import org.json.JSONException;

class SetEmailTask extends AsyncTask<Void, Void, ServiceCallback> {

    final SetEmailActivity activity;

    SetEmailTask(SetEmailActivity activity){
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.showDialog();
    }

    @Override
    protected ServiceCallback doInBackground(Void... params) {
        return sendEmail();
    }

    @Override
    protected void onPostExecute(ServiceCallback result) {
        // 处理结果：成功则更新本地邮箱并关闭页面，失败时登出，否则显示提示信息
        handleResult(result);
    }

    protected ServiceCallback sendEmail() {
        ServiceCallback response = null;

        try {
            // activity.email is read here on the worker thread and read again on success. Both the
            // request and the local update use whatever value the field holds at those moments.
            response = ServiceManager.saveEmail(activity, activity.email);
        } catch (JSONException e) {
            Logger.error(activity.TAG9, e.toString(), e);
        }

        return response;
    }

    protected void handleResult(ServiceCallback result) {
        super.onPostExecute(result);
        activity.dismissDialog();
        if (result != null) {
            if (result.isSuccess()) {
                ToastUtil.showToast(activity, R.string.save_success);

                BaseUserInfo baseUserInfo = null;
                // When UserSession.getMyInfo returns null, the local updates are skipped, but the
                // result is still set and the activity still finishes.
                if (UserSession.getMyInfo(activity) != null) {
                    baseUserInfo = UserSession.getMyInfo(activity).getBaseUserInfo();
                    // The base user info object is changed in place and later set back on the
                    // session, so the in-memory session carries the new address.
                    baseUserInfo.setEmailAddr(activity.email);
                    // The card is read and written under the account-keyed name that
                    // ClearCacheTask removes, for example local_bizCardInfo_42 for account 42.
                    BizCardInfo bizCardInfo = (BizCardInfo) CacheUtils.loadObject(activity, "local_bizCardInfo_" + UserSession.getAccountId(activity));
                    if (bizCardInfo != null) {
                        bizCardInfo.getBaseUserInfo().setEmailAddr(activity.email);
                        CacheUtils.saveObject(activity, bizCardInfo, "local_bizCardInfo_" + UserSession.getAccountId(activity));
                    }
                    UserSession.getMyInfo(activity).setBaseUserInfo(baseUserInfo);
                }

                // RESULT_OK carries no extras, so the caller learns only that the save succeeded.
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
            } else if (result.isFailure()) {
                RequestManager.logout(activity);
            } else {
                String message = result.getMessage();
                if (StringUtils.isNotEmpty(message)) {
                    ToastUtil.showToast(activity, message, "201");
                }
            }
        } else {
            ToastUtil.showToast(activity, R.string.connection_failed);
        }
    }
}
