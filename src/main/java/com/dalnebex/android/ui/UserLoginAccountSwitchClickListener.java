/*
 * Each click calls the login activity's showAccountLogin; the listener keeps no state beyond the
 * activity reference.
 */
package com.dalnebex.android.ui;

import android.view.View;

class UserLoginAccountSwitchClickListener implements View.OnClickListener {

	final UserLoginActivity	activity;

	UserLoginAccountSwitchClickListener(UserLoginActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showAccountLogin();
	}
}
