package com.dalnebex.android.view;

import android.view.View;

/**
 * Listener to cancel button
 */
class SubmitCancelClickListener implements View.OnClickListener {

	/**
	 * Dialog handle
	 */
	private final TipDialog dialog;

	/**
	 * Listener to cancel button
	 * 
	 * @param dialog
	 *            Dialog handle
	 */
	SubmitCancelClickListener(DialogBuilder builder, TipDialog dialog) {
		this.builder = builder;
		this.dialog = dialog;
	}

	final DialogBuilder builder;

	@Override
	public void onClick(View v) {
		// This dismisses without calling any builder listener. Since the submit dialog is not
		// cancelable, this and submit are the only ways to close it.
		dialog.dismiss();
	}

}
