/*
 * Neutral button of the image source dialog: calls pickImage on the company profession screen,
 * then dismisses the dialog.
 */
package com.dalnebex.android.ui.editcard;

import android.content.DialogInterface;

class NeutralDialogListener implements DialogInterface.OnClickListener {

    final EditCompanyProfessionProActivity activity;

    NeutralDialogListener(final EditCompanyProfessionProActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.pickImage();
        dialog.dismiss();
    }

}
