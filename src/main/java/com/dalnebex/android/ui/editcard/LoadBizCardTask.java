/*
 * Fetches the card data for editing in the background and hands it to the company profession
 * screen. A progress dialog covers the request. A successful result is cached under the
 * per-account key and then displayed through showCardInfo. A failure result logs the user out,
 * other unsuccessful results may show the server message, and a null result shows a generic toast.
 */
package com.dalnebex.android.ui.editcard;

import android.os.AsyncTask;

import com.common.lib.util.CacheUtils;
import com.common.lib.util.StringUtils;
import com.common.lib.log.Logger;
import com.dalnebex.android.bean.BizCardInfo;
import com.dalnebex.android.service.RequestManager;
import com.dalnebex.android.service.ServiceManager;
import com.dalnebex.android.session.UserSession;
import com.dalnebex.android.view.ToastUtil;

class LoadBizCardTask extends AsyncTask<Void, Void, BizCardInfo> {

    final EditCompanyProfessionProActivity activity;

    LoadBizCardTask(final EditCompanyProfessionProActivity activity) {
        this.activity = activity;
    }

    @Override
    protected BizCardInfo doInBackground(final Void... params) {
        return loadInBackground();
    }

    protected BizCardInfo loadInBackground() {
        BizCardInfo info = null;

        try {
            info = ServiceManager.fetchBizCardInfoForEdit(activity);
        } catch (Exception e) {
            // The exception is only logged; the null return leads onLoadFinished to show the
            // generic error.
            Logger.logError(EditCompanyProfessionProActivity.TAG, e.getMessage(), e);
        }

        return info;
    }

    @Override
    protected void onPostExecute(final BizCardInfo bizCardInfo) {
        onLoadFinished(bizCardInfo);
    }

    private void onLoadFinished(final BizCardInfo bizCardInfo) {
        activity.dismissDialog();

        if (bizCardInfo != null) {
            if (bizCardInfo.isSuccess()) {
                // The card is cached before it is shown, under "local_bizCardInfo_" plus the
                // account id. This is the key that DeleteEduTask and SaveCompanyProfessionTask
                // later overwrite.
                CacheUtils.saveObject(activity, bizCardInfo, "local_bizCardInfo_" + UserSession.getAccountId(activity));
                activity.showCardInfo(bizCardInfo);
            } else if (bizCardInfo.isFailure()) {
                RequestManager.logout(activity);
            } else {
                final String message = bizCardInfo.getMessage();
                // An empty message, or one containing a particular resource string, shows nothing.
                if (StringUtils.isNotEmpty(message) && !message.contains(activity.getString(2131034265))) {
                    ToastUtil.showToast(activity, bizCardInfo.getMessage(), "201");
                }
            }
        } else {
            ToastUtil.showToast(activity, 2131034131);
        }
    }

    @Override
    protected void onPreExecute() {
        activity.showDialog();
    }

}
