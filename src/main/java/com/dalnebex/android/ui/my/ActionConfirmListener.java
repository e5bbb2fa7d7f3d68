/*
 * Dialog button handler that asks the profile fragment to pick from the gallery, then dismisses
 * the dialog whichever button was pressed.
 */
package com.dalnebex.android.ui.my;

import android.content.DialogInterface;

class ActionConfirmListener implements DialogInterface.OnClickListener {
    final MyProfileFragment host;

    ActionConfirmListener(MyProfileFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        host.pickFromGallery();
        dialog.dismiss();
    }
}
