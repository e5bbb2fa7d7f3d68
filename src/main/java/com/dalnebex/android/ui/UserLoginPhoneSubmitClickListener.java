/*
 * Each click calls submitPhoneLogin, the same entry point the Go key reaches through
 * UserLoginEditorActionListener.
 */
package com.dalnebex.android.ui;

import android.view.View;

class UserLoginPhoneSubmitClickListener implements View.OnClickListener {

	final UserLoginActivity	activity;

	UserLoginPhoneSubmitClickListener(UserLoginActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.submitPhoneLogin();
	}
}
