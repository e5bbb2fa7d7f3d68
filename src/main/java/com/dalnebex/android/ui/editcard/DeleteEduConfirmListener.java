/*
 * Handles the OK button of the education delete dialog. It starts a DeleteEduTask for the chosen
 * entry on the owning list activity, then dismisses the dialog at once without waiting for the
 * task.
 */
package com.dalnebex.android.ui.editcard;

import android.content.DialogInterface;

import com.dalnebex.android.bean.EduHistoryList.EduHistory;

class DeleteEduConfirmListener implements DialogInterface.OnClickListener {

    final EduItemLongClickListener listener;
    private final EduHistory history;

    DeleteEduConfirmListener(final EduItemLongClickListener listener, final EduHistory history) {
        this.listener = listener;
        this.history = history;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        new DeleteEduTask(listener.activity, history).execute();
        dialog.dismiss();
    }

}
