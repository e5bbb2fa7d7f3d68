package com.dalnebex.android.view;

import android.content.Intent;
import android.view.View;

import com.dalnebex.android.ui.UserLoginActivity;

/**
 * Listener to login button
 */
class LoginClickListener implements View.OnClickListener {

	/**
	 * Request code
	 */
	private final int loginCode;
	/**
	 * Handle to dialog
	 */
	private final TipDialog dialog;

	/**
	 * Listener to login button
	 * 
	 * @param loginCode
	 *            Request code
	 * @param dialog
	 *            Handle to dialog
	 */
	LoginClickListener(DialogBuilder builder, int loginCode, TipDialog dialog) {
		this.builder = builder;
		this.loginCode = loginCode;
		this.dialog = dialog;
	}

	final DialogBuilder builder;

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(builder.context,
				UserLoginActivity.class);
		// loginCode travels as the loginFrom extra while the request code is fixed at 0. The
		// builder's context must be an instance of the cast type.
		intent.putExtra("loginFrom", loginCode);
		((android.support.v4.app.FragmentActivity) builder.context)
				.startActivityForResult(intent, 0);
		dialog.dismiss();
	}

}
