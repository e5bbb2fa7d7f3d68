package com.dalnebex.android.ui.activity;

import android.content.DialogInterface;

/**
 * The dialog's cancel button runs owner.pickPhoto() before the dialog is dismissed.
 */
class ManageModifyNegativeListener implements DialogInterface.OnClickListener {
    final ActivityManageModifyActivity owner;

    ManageModifyNegativeListener(ActivityManageModifyActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.pickPhoto();
        dialog.dismiss();
    }
}
