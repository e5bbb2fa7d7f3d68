/*
 * Dialog button handler that passes the string given at construction to host.captureImage and then
 * dismisses the dialog, regardless of which button was pressed.
 */
package com.dalnebex.android.ui.my;

import android.content.DialogInterface;

class ConfirmStringClickListener implements DialogInterface.OnClickListener {
    final MyProfileFragment host;
    private final String value;

    ConfirmStringClickListener(MyProfileFragment host, String value) {
        this.host = host;
        this.value = value;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        host.captureImage(value);
        dialog.dismiss();
    }
}
