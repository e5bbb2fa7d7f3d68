/*
 * Calls submitPhoneLogin when the keyboard's Go action fires and ignores other actions. Returning
 * false leaves the event unconsumed, so the editor still applies its default handling.
 */
package com.dalnebex.android.ui;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class UserLoginEditorActionListener implements TextView.OnEditorActionListener {

	final UserLoginActivity	activity;

	UserLoginEditorActionListener(UserLoginActivity activity){
		this.activity = activity;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		switch (actionId) {
		case EditorInfo.IME_ACTION_GO:
			activity.submitPhoneLogin();
			break;
		default:
			break;
		}
		return false;
	}
}
