/*
 * Dialog button listener that calls the modify screen's takePhoto and then dismisses the dialog.
 */
package com.dalnebex.android.ui.investment.seminar;

import android.content.DialogInterface;

class ModifyFirstOptionListener implements DialogInterface.OnClickListener {
    final Activity_SeminarModify modifyActivity;

    ModifyFirstOptionListener(Activity_SeminarModify modify) {
        this.modifyActivity = modify;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.modifyActivity.takePhoto();
        dialog.dismiss();
    }
}
