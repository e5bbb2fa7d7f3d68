/*
 * Each click calls the activity's showPhoneLogin; UserLoginAccountSwitchClickListener calls
 * showAccountLogin instead.
 */
package com.dalnebex.android.ui;

import android.view.View;

class UserLoginSecondButtonClickListener implements View.OnClickListener {

	final UserLoginActivity	activity;

	UserLoginSecondButtonClickListener(UserLoginActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showPhoneLogin();
	}
}
