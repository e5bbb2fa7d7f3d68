/*
 * Each click calls submitAccountLogin, the same call the Go key makes through
 * UserLoginSubmitEditorActionListener.
 */
package com.dalnebex.android.ui;

import android.view.View;

class UserLoginButtonClickListener implements View.OnClickListener {

	final UserLoginActivity	activity;

	UserLoginButtonClickListener(UserLoginActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.submitAccountLogin();
	}
}
