/*
 * Dismisses the register prompt when its close image button is tapped; only the dialog is touched,
 * and no builder listener is invoked.
 */
package com.dalnebex.android.view;

import android.view.View;

/**
 * Dismiss dialog
 */
class RegisterPromptCloseListener implements View.OnClickListener {

	private final TipDialog dialog;

	/**
	 * Dismiss dialog
	 * @param dialog Dialog handle
	 */
	RegisterPromptCloseListener(DialogBuilder builder, TipDialog dialog){
		this.builder = builder;
		this.dialog = dialog;
	}

	final DialogBuilder builder;

	@Override
	public void onClick(View v) {
		this.dialog.dismiss();
	}
}
