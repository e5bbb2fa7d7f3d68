/*
 * Cancel button of the delete-selected dialog; it only closes the dialog and leaves the drafts and
 * the selection as they are.
 */
package com.dalnebex.android.ui.my;

import android.content.DialogInterface;

class MyDraftDeleteAllCancelListener implements DialogInterface.OnClickListener {

    final MyDraftActivity activity;

    MyDraftDeleteAllCancelListener(MyDraftActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
