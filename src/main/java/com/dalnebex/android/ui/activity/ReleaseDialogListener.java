/*
 * Calls takePhoto when the dialog button is pressed, then closes the dialog. The which argument is
 * ignored, so every button that uses this listener does the same.
 */
package com.dalnebex.android.ui.activity;

import android.content.DialogInterface;

class ReleaseDialogListener implements android.content.DialogInterface.OnClickListener {

    final ActivityReleaseChuangjianActivity activity;

    ReleaseDialogListener(ActivityReleaseChuangjianActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.takePhoto();
        dialog.dismiss();
    }

}
