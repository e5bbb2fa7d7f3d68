/*
 * Performs an action on one notice in the background and writes the server's outcome into the
 * fragment's list. The request carries the notice id, applicant id, actionCode and group id. On
 * success it starts a NoticeStatusTask with the new show type. It then updates the notice at the
 * stored position, writes the list to the per-account cache and refreshes the adapter. Failure and
 * error results are handled as in the delete and clear tasks.
 */
package com.dalnebex.android.ui.chat.notice;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.common.lib.log.Logger;
import com.common.lib.util.CacheUtils;
import com.common.lib.util.StringUtils;
import com.dalnebex.android.R;
import com.dalnebex.android.bean.NoticeList.Notice;
import com.dalnebex.android.bean.NoticeResult;
import com.dalnebex.android.service.NoticeService;
import com.dalnebex.android.service.RequestManager;
import com.dalnebex.android.session.UserSession;
import com.dalnebex.android.view.ToastUtil;

class HandleNoticeTask extends
        AsyncTask<Void, Void, NoticeResult> {
    /**
     * This is the row index at click time. showResult indexes fragment.notices with it, so the
     * list must not be shortened or reordered while the request runs.
     */
    private int position;

    private Notice notice;

    private int actionCode;

    final NoticeListFragment fragment;

    public HandleNoticeTask(NoticeListFragment fragment,
            Notice notice, int position, int actionCode) {
        this.fragment = fragment;
        this.notice = notice;
        this.position = position;
        this.actionCode = actionCode;
        this.fragment.progressDialog = new ProgressDialog(
                this.fragment.getActivity());
        this.fragment.progressDialog
                .setMessage(this.fragment.getString(R.string.progress_wait));
    }

    protected NoticeResult fetchResult(Void... params) {
        NoticeResult result = null;
        try {
            // Exceptions are logged and leave result null.
            result = NoticeService.doActionInNotice(
                    fragment.getActivity(), notice.getNoticeId(),
                    notice.getApplicantId(), actionCode, notice.getGroupId());
        } catch (Exception e) {
            Logger.error("NoticeFragment", e.getMessage(), e);
        }
        return result;
    }

    protected void showResult(NoticeResult result) {
        fragment.progressDialog.dismiss();
        if (result != null) {
            if (result.isSuccess()) {
                String showTypeCode = result.getShowTypeCode();
                String messageContent = result.getMessageContent();
                String applicantImgUrl = result.getApplicantImgUrl();
                String linkIndex = result.getLinkIndex();
                // NoticeStatusTask is started before the local update and runs independently of
                // it.
                new NoticeStatusTask(fragment,
                        notice.getNoticeId(), showTypeCode).execute();
                // The show type code is always overwritten, even when the server returns an empty
                // one.
                fragment.notices.get(position).setShowTypeCode(showTypeCode);
                // A blank image URL keeps the existing one, while the link index below is always
                // overwritten, even with an empty value.
                if (StringUtils.isNotEmpty(applicantImgUrl)) {
                    fragment.notices.get(position).setApplicantImgUrl(
                            applicantImgUrl);
                }
                fragment.notices.get(position).setLinkIndex(linkIndex);
                // The message content is replaced only when the show type code is non-empty; the
                // content itself may be empty.
                if (StringUtils.isNotEmpty(showTypeCode)) {
                    fragment.notices.get(position).setMessageContent(
                            messageContent);
                }
                // The cache is written before the adapter refresh, and both use the same list
                // object.
                CacheUtils.writeObject(
                        fragment.getActivity(),
                        fragment.notices,
                        "notice_list_"
                                + UserSession.getAccountId(fragment
                                        .getActivity()));
                fragment.adapter.setNotices(fragment.notices);
                fragment.adapter.notifyDataSetChanged();
            } else if (result.isFailure()) {
                // A failure result logs the user out. Other unsuccessful results show the server
                // message unless it is empty or contains the warn_load_noticeList text.
                RequestManager.logout(fragment.getActivity());
            } else {
                String message = result.getMessage();
                if (StringUtils.isNotEmpty(message)
                        && !message.contains(fragment
                                .getString(R.string.warn_load_noticeList))) {
                    ToastUtil.showToast(fragment.getActivity(),
                            result.getMessage(),
                            "201");
                }
            }
        } else {
            // A null result shows the connectivity warning.
            ToastUtil.showToast(fragment.getActivity(),
                    R.string.warn_check_network_connectality);
        }
    }

    @Override
    protected NoticeResult doInBackground(Void... params) {
        return fetchResult(params);
    }

    @Override
    protected void onPostExecute(NoticeResult result) {
        showResult(result);
    }

    @Override
    protected void onPreExecute() {
        fragment.progressDialog.show();
    }

}
