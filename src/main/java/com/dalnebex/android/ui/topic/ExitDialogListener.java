/*
 * Dialog button handler that closes the dialog and then finishes Activity_TopicRelease, so the
 * release screen is left without any further step here.
 */
package com.dalnebex.android.ui.topic;

import android.content.DialogInterface;

class ExitDialogListener implements DialogInterface.OnClickListener {

    final Activity_TopicRelease activity;

    ExitDialogListener(Activity_TopicRelease activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        activity.finish();
    }

}
