/*
 * Handles the cancel choice of the image source dialog on the company profession screen by only
 * dismissing the dialog.
 */
package com.dalnebex.android.ui.editcard;

import android.content.DialogInterface;

class ImageSourceCancelListener implements DialogInterface.OnClickListener {

    final EditCompanyProfessionProActivity activity;

    ImageSourceCancelListener(final EditCompanyProfessionProActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
