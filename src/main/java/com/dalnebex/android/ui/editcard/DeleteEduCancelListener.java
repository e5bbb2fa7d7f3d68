/*
 * Handles the cancel button of the delete dialog built by EduItemLongClickListener. It only
 * dismisses the dialog, so no entry is deleted.
 */
package com.dalnebex.android.ui.editcard;

import android.content.DialogInterface;

class DeleteEduCancelListener implements DialogInterface.OnClickListener {

    final EduItemLongClickListener listener;

    DeleteEduCancelListener(final EduItemLongClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
