/*
 * OK button of the delete-notice dialog. It starts a DeleteNoticeTask for the long-pressed notice
 * on the fragment held by the long-click listener, then dismisses the dialog.
 */
package com.dalnebex.android.ui.chat.notice;

import android.content.DialogInterface;

import com.dalnebex.android.bean.NoticeList.Notice;

class ConfirmDeleteListener implements
        DialogInterface.OnClickListener {

    final NoticeLongClickListener longClickListener;

    private final Notice notice;

    ConfirmDeleteListener(NoticeLongClickListener longClickListener,
            Notice notice) {
        this.longClickListener = longClickListener;
        this.notice = notice;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // A null notice only closes the dialog.
        if (notice != null) {
            new DeleteNoticeTask(longClickListener.fragment, notice)
                    .execute();
        }
        dialog.dismiss();
    }

}
