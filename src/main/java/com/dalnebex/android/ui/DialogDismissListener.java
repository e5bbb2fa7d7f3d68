/*
 * Dialog button handler that only dismisses the dialog; the click never uses the stored
 * MainActivity reference.
 */
package com.dalnebex.android.ui;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {

    final MainActivity activity;

    DialogDismissListener( MainActivity activity ) {
        this.activity = activity;
    }

    @Override
    public void onClick( DialogInterface dialog, int which ) {
        dialog.dismiss();
    }

}
