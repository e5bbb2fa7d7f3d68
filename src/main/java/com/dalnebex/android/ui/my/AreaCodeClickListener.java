/*
 * Opens the area-code picker for a result, passing the activity's current areaCodeId under
 * "userAreaCodeId"; the result returns with Activity_ChooseAreaCode.REQUEST_CODE_AREA.
 */
package com.dalnebex.android.ui.my;

import android.content.Intent;
import android.view.View;

import com.dalnebex.android.ui.Activity_ChooseAreaCode;

class AreaCodeClickListener implements View.OnClickListener {

	final ChangePhoneSecondActivity activity;

	AreaCodeClickListener(ChangePhoneSecondActivity act) {
		activity = act;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, Activity_ChooseAreaCode.class);
		intent.putExtra("userAreaCodeId", activity.areaCodeId);
		activity.startActivityForResult(intent, Activity_ChooseAreaCode.REQUEST_CODE_AREA);
	}
}
