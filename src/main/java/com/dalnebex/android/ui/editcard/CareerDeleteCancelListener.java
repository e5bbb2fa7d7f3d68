/*
 * Handles the negative button of the career delete prompt by only dismissing the dialog, so the
 * entry and the list stay unchanged.
 */
package com.dalnebex.android.ui.editcard;

import android.content.DialogInterface;

class CareerDeleteCancelListener implements DialogInterface.OnClickListener {
    final CareerItemLongClickListener parent;

    CareerDeleteCancelListener( CareerItemLongClickListener p ) {
        parent = p;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
