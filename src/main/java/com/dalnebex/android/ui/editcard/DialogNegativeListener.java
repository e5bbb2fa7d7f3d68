/*
 * Dialog button handler that asks the award activity to start picking an image, then dismisses the
 * dialog it belongs to.
 */
package com.dalnebex.android.ui.editcard;

import android.content.DialogInterface;

class DialogNegativeListener implements DialogInterface.OnClickListener {

    final EditAddAwardActivity activity;

    DialogNegativeListener(EditAddAwardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.pickImage();
        dialog.dismiss();
    }
}
