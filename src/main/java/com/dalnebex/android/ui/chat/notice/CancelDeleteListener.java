/*
 * Cancel button of the delete-notice dialog: it only dismisses the dialog, leaving the notice in
 * the list and on the server.
 */
package com.dalnebex.android.ui.chat.notice;

import android.content.DialogInterface;

class CancelDeleteListener implements
        DialogInterface.OnClickListener {
    final NoticeLongClickListener longClickListener;

    CancelDeleteListener(NoticeLongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
