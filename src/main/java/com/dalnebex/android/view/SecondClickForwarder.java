/*
 * Relays a click on the photo dialog's photograph button to the builder's secondListener, passing
 * the dialog and BUTTON_POSITIVE.
 */
package com.dalnebex.android.view;

import android.app.AlertDialog;
import android.view.View;

/**
 * Forward click event
 */
class SecondClickForwarder implements View.OnClickListener {

	private final TipDialog  dialog;

	/**
	 * Forward click event
	 * @param dialog Dialog handle
	 */
	SecondClickForwarder(DialogBuilder builder, TipDialog dialog){
		this.builder = builder;
		this.dialog = dialog;
	}

	final DialogBuilder builder;

	@Override
	public void onClick(View v) {
		// secondListener is read on each click and must be set beforehand.
		builder.secondListener.onClick(dialog, AlertDialog.BUTTON_POSITIVE);
	}
}
