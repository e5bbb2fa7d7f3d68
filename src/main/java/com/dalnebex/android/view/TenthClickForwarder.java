package com.dalnebex.android.view;

import android.app.AlertDialog;
import android.view.View;

/**
 * Forward click event
 */
class TenthClickForwarder implements View.OnClickListener {

	private final TipDialog  dialog;

	/**
	 * Forward click event
	 * @param dialog Dialog handle
	 */
	TenthClickForwarder(DialogBuilder builder, TipDialog dialog){
		this.builder = builder;
		this.dialog = dialog;
	}

	final DialogBuilder builder;

	@Override
	public void onClick(View v) {
		// This reads tenthListener at click time, so it must be set by then. The dialog is not
		// dismissed here.
		builder.tenthListener.onClick(dialog, AlertDialog.BUTTON_POSITIVE);
	}
}
