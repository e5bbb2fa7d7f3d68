/*
 * Dialog button handler that asks the award activity to take a photo, then dismisses the dialog it
 * belongs to.
 */
package com.dalnebex.android.ui.editcard;

import android.content.DialogInterface;

class DialogPositiveListener implements DialogInterface.OnClickListener {

    final EditAddAwardActivity activity;

    DialogPositiveListener(EditAddAwardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.takePhoto();
        dialog.dismiss();
    }
}
