/*
 * Dismisses the dialog on click and takes no other action, so the owner's state stays as it was.
 */
package com.dalnebex.android.ui.activity;

import android.content.DialogInterface;

class ReleaseDialogCancelListener implements DialogInterface.OnClickListener {
    final ActivityReleaseChuangjianActivity owner;

    ReleaseDialogCancelListener(ActivityReleaseChuangjianActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
