/*
 * Opens UserForgotPasswordActivity for a result with request code 1, so the login activity's
 * result callback sees it under that code.
 */
package com.dalnebex.android.ui;

import android.content.Intent;
import android.view.View;

class UserLoginForgotClickListener implements View.OnClickListener {

	final UserLoginActivity	activity;

	UserLoginForgotClickListener(UserLoginActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, UserForgotPasswordActivity.class);
		activity.startActivityForResult(intent, 1);
	}
}
