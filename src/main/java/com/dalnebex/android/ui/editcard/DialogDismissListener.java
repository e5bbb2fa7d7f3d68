/*
 * Dialog button handler that only dismisses the dialog it is attached to; onClick does not read
 * the stored activity.
 */
package com.dalnebex.android.ui.editcard;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {

    final EditAddAwardActivity activity;

    DialogDismissListener(EditAddAwardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
