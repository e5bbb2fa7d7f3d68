/*
 * Deletes one notice on the server in the background and mirrors the change locally. The
 * constructor installs a fresh progress dialog on the fragment; onPreExecute shows it and
 * showResult dismisses it before handling the result. On success the notice is removed from the
 * fragment's shared list, the adapter is refreshed and the shortened list is written to the
 * per-account "notice_list_" cache.
 */
package com.dalnebex.android.ui.chat.notice;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.common.lib.log.Logger;
import com.common.lib.util.CacheUtils;
import com.common.lib.util.StringUtils;
import com.dalnebex.android.R;
import com.dalnebex.android.bean.NoticeList.Notice;
import com.dalnebex.android.bean.ServiceCallback;
import com.dalnebex.android.service.NoticeService;
import com.dalnebex.android.service.RequestManager;
import com.dalnebex.android.session.UserSession;
import com.dalnebex.android.view.ToastUtil;

class DeleteNoticeTask extends
        AsyncTask<Void, Void, ServiceCallback> {

    final NoticeListFragment fragment;

    private Notice notice;

    public DeleteNoticeTask(NoticeListFragment fragment,
            Notice notice) {
        this.fragment = fragment;
        this.notice = notice;
        this.fragment.progressDialog = new ProgressDialog(
                this.fragment.getActivity());
        this.fragment.progressDialog
                .setMessage(this.fragment.getString(R.string.progress_wait));
    }

    protected ServiceCallback fetchResult(Void... params) {
        ServiceCallback result = null;
        try {
            // Only the notice's id is sent. Exceptions are logged under "NoticeFragment" and leave
            // result null.
            result = NoticeService.setNoticeDelStatus(
                    fragment.getActivity(), notice.getNoticeId());
        } catch (Exception e) {
            Logger.error("NoticeFragment", e.getMessage(), e);
        }
        return result;
    }

    protected void showResult(ServiceCallback result) {
        fragment.progressDialog.dismiss();
        if (result != null) {
            if (result.isSuccess()) {
                // remove relies on Notice's equals. If the notice is no longer in the list nothing
                // is removed, yet the success toast and cache write still happen.
                fragment.notices.remove(notice);
                fragment.adapter.setNotices(fragment.notices);
                fragment.adapter.notifyDataSetChanged();
                ToastUtil.showToast(fragment.getActivity(),
                        R.string.delete_success);
                CacheUtils.writeObject(
                        fragment.getActivity(),
                        fragment.notices,
                        "notice_list_"
                                + UserSession.getAccountId(fragment
                                        .getActivity()));
            } else if (result.isFailure()) {
                // A failure result ends the session; it is checked only after isSuccess is false.
                RequestManager.logout(fragment.getActivity());
            } else {
                String message = result.getMessage();
                // Other outcomes show the server's message unless it is empty or contains the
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
            // A null result, as after an exception in fetchResult, shows the connectivity warning.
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
