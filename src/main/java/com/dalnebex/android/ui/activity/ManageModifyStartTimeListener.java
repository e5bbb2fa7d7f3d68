/*
 * Handles the start-time picker for ActivityManageModifyActivity. It stores the padded four-digit
 * time in startTime and shows hours and minutes separated by a full-width colon in timeFromEdit.
 */
package com.dalnebex.android.ui.activity;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import com.common.lib.log.Logger;

class ManageModifyStartTimeListener implements TimePickerDialog.OnTimeSetListener {
	final ActivityManageModifyActivity activity;

	ManageModifyStartTimeListener(ActivityManageModifyActivity mActivity) {
		activity = mActivity;
	}

	@Override
	public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
		// 更新时间
		try {
			// 个位数补零
			String selectedTime =
					activity.padTwoDigits(Integer.toString(hourOfDay))
							+ activity.padTwoDigits(Integer.toString(minute));
			// Example: hour 14 and minute 0 store "1400" and display "14：00".
			String selectedTime1 =
					activity.padTwoDigits(Integer.toString(hourOfDay)) +
							"：" +
							activity.padTwoDigits((Integer.toString(minute)));
			if (selectedTime != null) {
				activity.startTime = selectedTime;
			}
			activity.timeFromEdit.setText(selectedTime1);
		} catch (Exception e) {
			Logger.error(
					"ActivityManageModifyActivity", e.getMessage(), e);
		}
	}
}
