/*
 * Dialog button handler that only dismisses the dialog it is attached to, ignoring which button
 * was pressed.
 */
package com.dalnebex.android.ui.my;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
    final MyProfileFragment host;

    CancelClickListener(MyProfileFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
