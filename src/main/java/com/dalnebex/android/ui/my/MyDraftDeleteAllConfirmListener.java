/*
 * Confirm button of the delete-selected dialog: removes the selected drafts, refreshes the action
 * buttons for the new state, then closes the dialog.
 */
package com.dalnebex.android.ui.my;

import android.content.DialogInterface;

class MyDraftDeleteAllConfirmListener implements DialogInterface.OnClickListener {

    final MyDraftActivity activity;

    MyDraftDeleteAllConfirmListener(MyDraftActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        activity.deleteSelected();

        activity.updateActionButtons();
        dialog.dismiss();
    }
}
