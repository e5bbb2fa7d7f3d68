/*
 * Opens the area-code picker for a result, passing the current areaCodeId as "userAreaCodeId"; the
 * activity receives the choice in its result callback under
 * Activity_ChooseAreaCode.REQUEST_CODE_AREA.
 */
package com.dalnebex.android.ui;

import android.content.Intent;
import android.view.View;

class UserForgotPasswordAreaCodeClickListener implements View.OnClickListener {

	final UserForgotPasswordActivity	activity;

	UserForgotPasswordAreaCodeClickListener(UserForgotPasswordActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent resultIntent = new Intent(activity, Activity_ChooseAreaCode.class);
		resultIntent.putExtra("userAreaCodeId", activity.areaCodeId);
		activity.startActivityForResult(resultIntent, Activity_ChooseAreaCode.REQUEST_CODE_AREA);
	}
}
