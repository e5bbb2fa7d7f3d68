/*
 * Deletes one education entry on the server in the background and then brings the list screen in
 * line with the result. onPreExecute shows a progress dialog with a message, doInBackground sends
 * the entry's id through UserProfileService, and onPostExecute dismisses the dialog and branches
 * on the callback. On success it removes the entry locally, refreshes the adapter, rewrites the
 * cached card and sets RESULT_OK. A failure result logs the user out, other errors may show the
 * server message, and a null result shows a generic toast.
 */
package com.dalnebex.android.ui.editcard;

import android.app.Activity;
import android.os.AsyncTask;

import com.common.lib.util.CacheUtils;
import com.common.lib.util.StringUtils;
import com.common.lib.log.Logger;
import com.dalnebex.android.bean.EduHistoryList.EduHistory;
import com.dalnebex.android.bean.ServiceCallback;
import com.dalnebex.android.service.RequestManager;
import com.dalnebex.android.service.UserProfileService;
import com.dalnebex.android.session.UserSession;
import com.dalnebex.android.view.ToastUtil;

class DeleteEduTask extends AsyncTask<Void, Void, ServiceCallback> {

    private EduHistory eduHistory;
    final EditEduListActivity activity;

    public DeleteEduTask(final EditEduListActivity activity, final EduHistory history) {
        this.activity = activity;
        eduHistory = history;
    }

    @Override
    protected ServiceCallback doInBackground(final Void... params) {
        return deleteInBackground();
    }

    protected ServiceCallback deleteInBackground() {
        ServiceCallback callback = null;

        try {
            callback = UserProfileService.deleteEduExp(activity, eduHistory.getEduId());
        } catch (Exception e) {
            Logger.logError(activity.tag, e.getMessage(), e);
        }

        return callback;
    }

    @Override
    protected void onPostExecute(final ServiceCallback callback) {
        onDeleteFinished(callback);
    }

    protected void onDeleteFinished(final ServiceCallback callback) {
        activity.dismissDialog();

        if (callback != null) {
            if (callback.isSuccess()) {
                // List.remove finds the entry by equals. The same list is then handed to the
                // adapter again and notified so the row disappears.
                activity.eduList.remove(eduHistory);
                activity.eduAdapter.setEduHistoryList(activity.eduList);
                activity.eduAdapter.notifyDataSetChanged();

                ToastUtil.showToast(activity, 2131034127);

                if (activity.bizCardInfo != null) {
                    final String accountId = UserSession.getAccountId(activity);

                    activity.bizCardInfo.setEduHistroryList(activity.eduList);

                    // The key is "local_bizCardInfo_" plus the account id, the same key
                    // LoadBizCardTask uses, so this overwrites the copy it stored.
                    CacheUtils.saveObject(activity, activity.bizCardInfo, "local_bizCardInfo_" + accountId);
                }
                
                activity.setResult(Activity.RESULT_OK);
            } else if (callback.isFailure()) {
                RequestManager.logout(activity);
            } else {
                final String message = callback.getMessage();
                // An empty message, or one containing a particular resource string, shows nothing.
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
