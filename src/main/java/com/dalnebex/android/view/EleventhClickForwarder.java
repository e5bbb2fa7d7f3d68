/*
 * Relays a click on the share dialog's delete button to the builder's eleventhListener, passing
 * the dialog and BUTTON_POSITIVE.
 */
package com.dalnebex.android.view;

import android.app.AlertDialog;
import android.view.View;

/**
 * Forward click event
 */
class EleventhClickForwarder implements View.OnClickListener {

	private final TipDialog  dialog;

	/**
	 * Forward click event
	 * @param dialog Dialog handle
	 */
	EleventhClickForwarder(DialogBuilder builder, TipDialog dialog){
		this.builder = builder;
		this.dialog = dialog;
	}

	final DialogBuilder builder;

	@Override
	public void onClick(View v) {
		// The listener is read at click time, so it must be set before the button is tapped.
		builder.eleventhListener.onClick(dialog, AlertDialog.BUTTON_POSITIVE);
	}

}
