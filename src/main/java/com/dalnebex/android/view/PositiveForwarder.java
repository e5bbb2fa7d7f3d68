/*
 * Relays a click on the cancel dialog's btn_photo_select button to the builder's positiveListener
 * along with the dialog.
 */
package com.dalnebex.android.view;

import android.app.AlertDialog;
import android.view.View;

/**
 * Positive button listener
 */
class PositiveForwarder implements View.OnClickListener {

	private final TipDialog dialog;

	/**
	 * Positive button listener
	 * @param dialog Dialog handle
	 */
	PositiveForwarder(DialogBuilder builder, TipDialog dialog){
		this.builder = builder;
		this.dialog = dialog;
	}

	final DialogBuilder builder;

	@Override
	public void onClick(View v) {
		// The listener is looked up on each click, so setting it after the dialog is built still
		// takes effect.
		builder.positiveListener.onClick(dialog, AlertDialog.BUTTON_POSITIVE);
	}

}
