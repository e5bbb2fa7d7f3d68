package com.dalnebex.android.view;

import android.app.AlertDialog;
import android.view.View;

/**
 * Forward click event
 */
class NeutralForwarder implements View.OnClickListener {

	private final TipDialog  dialog;

	/**
	 * Forward click event
	 * @param dialog Dialog handle
	 */
	NeutralForwarder(DialogBuilder builder, TipDialog dialog){
		this.builder = builder;
		this.dialog = dialog;
	}

	final DialogBuilder builder;

	@Override
	public void onClick(View v) {
		// This is shared with ShareCancelForwarder, so one neutralListener serves both dialogs. It
		// must be set before a click.
		builder.neutralListener.onClick(dialog, AlertDialog.BUTTON_POSITIVE);
	}
}
