/*
 * Handles the confirm button of the verified-name warning by saving the name through the parent's
 * activity, then closing the dialog.
 */
package com.dalnebex.android.ui.editcard;

import android.content.DialogInterface;

class NameConfirmListener implements DialogInterface.OnClickListener {
    final NameClickListener parent;

    NameConfirmListener( NameClickListener p ) {
        parent = p;
    }

    @Override
    public void onClick( DialogInterface dialog, int which ) {
        parent.activity.saveName();
        dialog.dismiss();
    }

}
