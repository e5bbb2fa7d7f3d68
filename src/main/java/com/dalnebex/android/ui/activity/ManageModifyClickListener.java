/*
 * Handles taps on the ActivityManageModifyActivity form by view id. The date and time fields show
 * that activity's matching picker dialogs, and the theme field opens a range picker from 1 to 20.
 */
package com.dalnebex.android.ui.activity;

import android.view.View;

import com.common.lib.util.StringUtils;
import com.dalnebex.android.R;

class ManageModifyClickListener implements View.OnClickListener {
	final ActivityManageModifyActivity activity;
	
	ManageModifyClickListener(ActivityManageModifyActivity mActivity) {
		activity = mActivity;
	}

	@Override
	public void onClick(View view)
	{
		String theme = "";
		switch (view.getId()) {
			case R.id.edit_start_date:
				activity.startDatePicker.show();
				break;
			case R.id.edit_end_date:
				activity.endDatePicker.show();
				break;
			case R.id.edit_start_time:
				activity.startTimePicker.show();
				break;
			case R.id.edit_end_time:
				activity.endTimePicker.show();
				break;
			case R.id.edit_theme:
				theme = activity.resvCountEdit.getText().toString();
				int catalog1 = 1;
				// The field's text is parsed as the preset value, so "5" presets 5 and an empty
				// field presets 1.
				if (StringUtils.isNotEmpty(theme)) {
					catalog1 = Integer.valueOf(theme);
				}
				activity.showRangePicker(1, 20, catalog1, "");
				break;
			default:
				break;
		}
	}
}
