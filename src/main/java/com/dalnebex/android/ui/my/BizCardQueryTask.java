/*
 * Looks up a user by the account id typed on the invite screen and, on success, opens that user's
 * name card. onPreExecute shows the activity's progress dialog, doInBackground calls the search
 * service off the UI thread, and onPostExecute hides the dialog and acts on the result. The task
 * reads and overwrites the activity's inviteMessage field, so the caller must set that field
 * before calling execute.
 */
package com.dalnebex.android.ui.my;

import android.content.Intent;
import android.os.AsyncTask;

import com.common.lib.util.StringUtils;
import com.common.lib.log.Logger;
import com.dalnebex.android.R;
import com.dalnebex.android.bean.BizCardInfo;
import com.dalnebex.android.service.RequestManager;
import com.dalnebex.android.service.ServiceManager;
import com.dalnebex.android.ui.namecard.SuperNameCardActivity;
import com.dalnebex.android.view.ToastUtil;

import org.json.JSONException;

class BizCardQueryTask extends AsyncTask<Void, Void, BizCardInfo> {

    final InviteFriendsActivity activity;

    BizCardQueryTask(InviteFriendsActivity activity) {
        this.activity = activity;
    }

    /**
     * Returns null when the service throws JSONException, and the result handler reports that as a
     * client error.
     */
    protected BizCardInfo queryBizCard(Void... params) {
        BizCardInfo info = null;
        try {
            info = ServiceManager.searchUserInfo(activity,
                    activity.inviteMessage);
        } catch (JSONException e) {
            Logger.error(activity.tag, e.toString(), e);
        }

        return info;
    }

    protected void handleBizCardResult(BizCardInfo info) {
        super.onPostExecute(info);
        activity.dismissDialog();

        if (info != null) {
            if (info.isSuccess()) {

                // Replaces the typed text with the account id the server returned; if that id is
                // empty, no screen is opened.
                activity.inviteMessage = info.getBaseUserInfo().getAccountId();
                if (StringUtils.isNotEmpty(activity.inviteMessage)) {
                    Intent intent = new Intent(activity, SuperNameCardActivity.class);
                    intent.putExtra(".visited_accountId", activity.inviteMessage);
                    activity.startActivity(intent);
                }

            } else if (info.isFailure()) {
                // A failure result ends the session instead of showing a message.
                RequestManager.logout(activity);
            } else {
                String msg = info.getMessage();
                // A message that contains the api_unset string is not shown.
                if (StringUtils.isNotEmpty(msg) && !msg.contains(activity
                        .getString(R.string.api_unset))) {
                    ToastUtil.showToast(activity, info.getMessage(), "201");
                }
            }
        } else {
            ToastUtil.showToast(activity, R.string.errorClient);
        }

    }

    @Override
    protected BizCardInfo doInBackground(Void... params) {
        return queryBizCard(params);
    }

    @Override
    protected void onPostExecute(BizCardInfo info) {
        handleBizCardResult(info);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.showDialog();
    }
}
