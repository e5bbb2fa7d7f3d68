/*
 * Bridges a View click on the dialog's right button to the builder's positiveListener, passing the
 * dialog and -1, the value of DialogInterface.BUTTON_POSITIVE.
 */
package com.dalnebex.android.view;

import android.view.View;

class PositiveButtonClickListener implements View.OnClickListener {
	final AlertDialogBuilder dialogBuilder;
	private final ConfirmDialog dialog;

	PositiveButtonClickListener(AlertDialogBuilder paramAlertDialog,
			ConfirmDialog paramAlertDialogItem) {
		this.dialogBuilder = paramAlertDialog;
		this.dialog = paramAlertDialogItem;
	}

	public void onClick(View paramView) {
		this.dialogBuilder.positiveListener.onClick(this.dialog, -1);
	}
}
