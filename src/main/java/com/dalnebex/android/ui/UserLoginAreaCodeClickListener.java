/*
 * Opens the area-code picker for a result, passing the current areaCodeId as "userAreaCodeId"; the
 * login activity receives the choice in its result callback under
 * Activity_ChooseAreaCode.REQUEST_CODE_AREA.
 */
package com.dalnebex.android.ui;

import android.content.Intent;
import android.view.View;

/**
 * 区号选择事件处理器
 */
class UserLoginAreaCodeClickListener implements View.OnClickListener {

	final UserLoginActivity	activity;

	UserLoginAreaCodeClickListener(UserLoginActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent resultAreaCodeIntent = new Intent(activity, Activity_ChooseAreaCode.class);
		resultAreaCodeIntent.putExtra("userAreaCodeId", activity.areaCodeId);
		activity.startActivityForResult(resultAreaCodeIntent, Activity_ChooseAreaCode.REQUEST_CODE_AREA);
	}
}
