/*
 * Positive button of the image source dialog: calls takePhoto on the company profession screen,
 * then dismisses the dialog.
 */
package com.dalnebex.android.ui.editcard;

import android.content.DialogInterface;

class PositiveDialogListener implements DialogInterface.OnClickListener {

    final EditCompanyProfessionProActivity activity;

    PositiveDialogListener(final EditCompanyProfessionProActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.takePhoto();
        dialog.dismiss();
    }

}
