package com.dalnebex.android.ui.activity;

import android.content.DialogInterface;

/**
 * The dialog's confirm button runs owner.pickPhoto() before the dialog is dismissed.
 */
class ReleaseDialogConfirmListener implements DialogInterface.OnClickListener {
    final ActivityReleaseChuangjianActivity owner;

    ReleaseDialogConfirmListener(ActivityReleaseChuangjianActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.pickPhoto();
        dialog.dismiss();
    }
}
