/*
 * Clears all notices on the server in the background and shows a progress dialog while it runs.
 * The constructor replaces the fragment's shared progressDialog; onPreExecute shows that dialog
 * and showResult dismisses it. On success the fragment's list is emptied and written back to the
 * per-account "notice_list_" cache. A failure result logs the user out, and any other result may
 * show the server's message.
 */
package com.dalnebex.android.ui.chat.notice;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.common.lib.log.Logger;
import com.common.lib.util.CacheUtils;
import com.common.lib.util.StringUtils;
import com.dalnebex.android.R;
import com.dalnebex.android.bean.ServiceCallback;
import com.dalnebex.android.service.NoticeService;
import com.dalnebex.android.service.RequestManager;
import com.dalnebex.android.session.UserSession;
import com.dalnebex.android.view.ToastUtil;

class ClearNoticesTask extends
        AsyncTask<Void, Void, ServiceCallback> {

    private String lastNoticeId;

    final NoticeListFragment fragment;

    public ClearNoticesTask(NoticeListFragment fragment, String lastNoticeId) {
        this.fragment = fragment;
        this.lastNoticeId = lastNoticeId;
        // The dialog takes its context from getActivity, so the fragment must be attached when the
        // task is built.
        this.fragment.progressDialog = new ProgressDialog(
                this.fragment.getActivity());
        this.fragment.progressDialog
                .setMessage(this.fragment.getString(R.string.progress_wait));
    }

    protected ServiceCallback fetchResult(Void... params) {

        ServiceCallback result = null;
        try {
            // Any exception leaves result null, which showResult reports as a connectivity
            // warning.
            result = NoticeService.clearNoticeDelStatus(
                    this.fragment.getActivity(), lastNoticeId);
        } catch (Exception e) {
            Logger.error("NoticeFragment", e.getMessage(), e);
        }
        return result;
    }

    protected void showResult(ServiceCallback result) {
        fragment.progressDialog.dismiss();
        if (result != null) {
            if (result.isSuccess()) {
                // The list is emptied in place and the adapter is given null, and the cache then
                // receives the empty list, so a later onReload starts from nothing instead of
                // stale notices.
                fragment.notices.clear();
                fragment.adapter.setNotices(null);
                fragment.adapter.notifyDataSetChanged();
                ToastUtil.showToast(fragment.getActivity(),
                        R.string.clear_success);
                CacheUtils.writeObject(
                        fragment.getActivity(),
                        fragment.notices,
                        "notice_list_"
                                + UserSession.getAccountId(fragment
                                        .getActivity()));
            } else if (result.isFailure()) {
                // isFailure is checked only once isSuccess is false, and it ends the session.
                RequestManager.logout(fragment.getActivity());
            } else {
                String message = result.getMessage();
                // The server message is shown only when it is non-empty and does not contain the
                // warn_load_noticeList text.
                if (StringUtils.isNotEmpty(message)
                        && !message.contains(fragment
                                .getString(R.string.warn_load_noticeList))) {
                    ToastUtil.showToast(fragment.getActivity(),
                            result.getMessage(),
                            "201");
                }
            }
        } else {
            // A null result, as after an exception in fetchResult, is reported as a connectivity
            // problem.
            ToastUtil.showToast(fragment.getActivity(),
                    R.string.warn_check_network_connectality);
        }
    }

    @Override
    protected ServiceCallback doInBackground(Void... params) {
        return fetchResult(params);
    }

    @Override
    protected void onPostExecute(ServiceCallback result) {
        showResult(result);
    }

    @Override
    protected void onPreExecute() {
        fragment.progressDialog.show();
    }

}
