/*
 * Relays a click on the share dialog's cancel text to the builder's neutralListener, the same
 * listener NeutralForwarder calls from the cancel dialog.
 */
package com.dalnebex.android.view;

import android.app.AlertDialog;
import android.view.View;

/**
 * Forward click event
 */
class ShareCancelForwarder implements View.OnClickListener {

	private final TipDialog  dialog;

	/**
	 * Forward click event
	 * @param dialog Dialog handle
	 */
	ShareCancelForwarder(DialogBuilder builder, TipDialog dialog){
		this.builder = builder;
		this.dialog = dialog;
	}

	final DialogBuilder builder;

	@Override
	public void onClick(View v) {
		// One neutralListener serves both dialogs, so it must handle either.
		builder.neutralListener.onClick(dialog, AlertDialog.BUTTON_POSITIVE);
	}

}
