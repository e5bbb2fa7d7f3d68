/*
 * Stores the trimmed captcha from the input on the activity, then verifies it for the activity's
 * phone; on a match, PhoneVerifyTask goes on to bind the number.
 */
package com.dalnebex.android.ui.my;

import android.view.View;

class ConfirmPhoneClickListener implements View.OnClickListener {

	final ChangePhoneThirdActivity activity;

	ConfirmPhoneClickListener(ChangePhoneThirdActivity act) {
		activity = act;
	}

	@Override
	public void onClick(View v) {
		activity.verifyCode = activity.codeInput.getText().toString().trim();
		new PhoneVerifyTask(activity, activity.phone,
				activity.verifyCode).execute();
	}
}
