/*
 * Forwards any click on the view it is attached to straight to the activity's
 * submitPasswordChange.
 */
package com.dalnebex.android.ui.my;

import android.view.View;

class ChangePasswordClickListener implements View.OnClickListener {

	final ChangePasswordActivity activity;

	ChangePasswordClickListener(ChangePasswordActivity act) {
		activity = act;
	}

	@Override
	public void onClick(View v) {
		activity.submitPasswordChange();
	}
}
