/*
 * Cancel button of the single-draft delete dialog opened by a long press; it closes the dialog and
 * deletes nothing.
 */
package com.dalnebex.android.ui.my;

import android.content.DialogInterface;

class MyDraftDeleteCancelListener implements DialogInterface.OnClickListener {

    final MyDraftItemLongClickListener outer;

    MyDraftDeleteCancelListener(MyDraftItemLongClickListener outer) {
        this.outer = outer;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
