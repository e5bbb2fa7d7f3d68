/*
 * Dialog button listener that calls the modify screen's pickPhoto and then dismisses the dialog.
 */
package com.dalnebex.android.ui.investment.seminar;

import android.content.DialogInterface;

class ModifySecondOptionListener implements DialogInterface.OnClickListener {
    final Activity_SeminarModify modifyActivity;

    ModifySecondOptionListener(Activity_SeminarModify modify) {
        this.modifyActivity = modify;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.modifyActivity.pickPhoto();
        dialog.dismiss();
    }
}
