/*
 * Handles the cancel button of the verified-name warning by only closing the dialog, leaving the
 * name unsaved.
 */
package com.dalnebex.android.ui.editcard;

import android.content.DialogInterface;

class NameCancelListener implements DialogInterface.OnClickListener {
    final NameClickListener parent;

    NameCancelListener( NameClickListener p ) {
        parent = p;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
