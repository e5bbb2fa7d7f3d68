/*
 * Dialog button handler that dismisses its dialog whatever button was pressed; the stored listener
 * reference plays no part in onClick.
 */
package com.dalnebex.android.ui.chat;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {

    final ClearHistoryClickListener activity;

    DismissDialogListener(ClearHistoryClickListener activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
