/*
 * Bridges a View click on the dialog's left button to the builder's negativeListener, passing the
 * dialog and -2, the value of DialogInterface.BUTTON_NEGATIVE.
 */
package com.dalnebex.android.view;

import android.view.View;

class NegativeButtonClickListener implements View.OnClickListener {
	final AlertDialogBuilder dialogBuilder;
	private final ConfirmDialog dialog;

	NegativeButtonClickListener(AlertDialogBuilder paramAlertDialog,
			ConfirmDialog paramAlertDialogItem) {
		this.dialogBuilder = paramAlertDialog;
		this.dialog = paramAlertDialogItem;
	}

	public void onClick(View v) {
		this.dialogBuilder.negativeListener.onClick(this.dialog, -2);
	}
}
