/*
 * Dialog button handler for the account settings listener that only dismisses the dialog, ignoring
 * which button was pressed.
 */
package com.dalnebex.android.ui.my;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
    final AccountSettingsClickListener host;

    DismissDialogListener(AccountSettingsClickListener host) {
        this.host = host;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
