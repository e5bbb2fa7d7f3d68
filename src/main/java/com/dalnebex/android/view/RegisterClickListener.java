/*
 * Opens a registration screen for result when the register prompt's register button is tapped,
 * tagging the intent with the request code, then dismisses the prompt.
 */
package com.dalnebex.android.view;

import android.content.Intent;
import android.view.View;

import com.dalnebex.android.ui.Activity_RegisterCustomNew;
import com.dalnebex.android.ui.proreg.ProUserRegisterActivity;

/**
 * Listener to register dialog
 */
class RegisterClickListener implements View.OnClickListener {

	private final int requestCode;
	/**
	 * Handle to dialog
	 */
	private final TipDialog dialog;

	/**
	 * Listener to register dialog
	 * 
	 * @param requestCode
	 *            Request code
	 * @param dialog
	 *            Handle to dialog
	 */
	RegisterClickListener(DialogBuilder builder, int requestCode, TipDialog dialog) {
		this.builder = builder;
		this.requestCode = requestCode;
		this.dialog = dialog;
	}

	final DialogBuilder builder;

	@Override
	public void onClick(View v) {
		Intent intent = null;
		// Compares two fixed strings; with the values shown, the second branch runs and
		// Activity_RegisterCustomNew is started.
		if ("004002".equals("004001")) {
			intent = new Intent(builder.context,
					ProUserRegisterActivity.class);
		} else if ("004002".equals("004002")) {
			intent = new Intent(builder.context,
					Activity_RegisterCustomNew.class);
		}
		// The code travels as the registerFrom extra while startActivityForResult uses request
		// code 0; the builder's context must be a FragmentActivity for the cast.
		intent.putExtra("registerFrom", requestCode);
		((android.support.v4.app.FragmentActivity) builder.context).startActivityForResult(intent, 0);
		dialog.dismiss();
	}

}
