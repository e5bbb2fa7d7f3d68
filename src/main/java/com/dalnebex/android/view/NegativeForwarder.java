/*
 * Relays a click on the cancel dialog's btn_photo_cancel button to the builder's negativeListener,
 * handing over the dialog.
 */
package com.dalnebex.android.view;

import android.app.AlertDialog;
import android.view.View;

/**
 * Forward click event
 */
class NegativeForwarder implements View.OnClickListener {

	private final TipDialog  dialog;

	/**
	 * Negative button listener
	 * @param dialog Dialog handle
	 */
	NegativeForwarder(DialogBuilder builder, TipDialog dialog){
		this.builder = builder;
		this.dialog = dialog;
	}

	final DialogBuilder builder;

	@Override
	public void onClick(View v) {
		// The which argument is BUTTON_POSITIVE here too, so listeners cannot tell buttons apart
		// by it.
		builder.negativeListener.onClick(dialog, AlertDialog.BUTTON_POSITIVE);
	}
}
