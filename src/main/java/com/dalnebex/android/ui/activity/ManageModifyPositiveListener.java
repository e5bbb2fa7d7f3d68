package com.dalnebex.android.ui.activity;

import android.content.DialogInterface;

/**
 * The dialog's confirm button runs owner.takePhoto() before the dialog is dismissed.
 */
class ManageModifyPositiveListener implements DialogInterface.OnClickListener {
    final ActivityManageModifyActivity owner;

    ManageModifyPositiveListener(ActivityManageModifyActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.takePhoto();
        dialog.dismiss();
    }
}
