/*
 * Relays a click on the message dialog's second button, which is hidden unless displayButton is
 * true, to the builder's thirteenthListener with the dialog.
 */
package com.dalnebex.android.view;

import android.app.AlertDialog;
import android.view.View;

/**
 * Forward click event
 */
class ThirteenthClickForwarder implements View.OnClickListener {

    private final TipDialog  dialog;

    /**
     * Forward click event
     * @param dialog Dialog handle
     */
    ThirteenthClickForwarder(DialogBuilder builder, TipDialog dialog){
        this.builder = builder;
        this.dialog = dialog;
    }

    final DialogBuilder builder;

    @Override
    public void onClick(View v) {
        // The listener is read at click time and receives BUTTON_POSITIVE as which.
        builder.thirteenthListener.onClick(dialog, AlertDialog.BUTTON_POSITIVE);
    }

}
