/*
 * Dialog button handler that only cancels the dialog. The stored activity is not read by onClick,
 * so nothing else on the screen changes.
 */
package com.dalnebex.android.ui.topic;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {

    final Activity_TopicRelease activity;

    CancelDialogListener(Activity_TopicRelease activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
