/*
 * Opens the area-code picker on tap and passes the current areaCodeId as the userAreaCodeId extra;
 * ProUserRegisterActivity.onActivityResult reads the chosen BeanAreaCode when REQUEST_CODE_AREA
 * returns RESULT_OK.
 */
package com.dalnebex.android.ui.proreg;

import android.content.Intent;
import android.view.View;

import com.dalnebex.android.ui.Activity_ChooseAreaCode;

class ChooseAreaClickListener implements View.OnClickListener {

	final ProUserRegisterActivity activity;

	ChooseAreaClickListener(ProUserRegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(activity, Activity_ChooseAreaCode.class);
		intent.putExtra("userAreaCodeId", activity.areaCodeId);
		activity.startActivityForResult(intent, Activity_ChooseAreaCode.REQUEST_CODE_AREA);
	}

}
