/*
 * Handles the end-date picker for ActivityManageModifyActivity. It builds the date twice with
 * padTwoDigits: as compact digits stored in endDate, and with slashes shown in dateToEdit.
 */
package com.dalnebex.android.ui.activity;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.common.lib.log.Logger;

class ManageModifyEndDateListener implements DatePickerDialog.OnDateSetListener {
	final ActivityManageModifyActivity activity;

	ManageModifyEndDateListener(ActivityManageModifyActivity mActivity) {
		activity = mActivity;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear,
			int dayOfMonth) {
		// 更新日期
		try {
			// 月份从0开始需加1，个位数补零
			String selectedDate =
					Integer.toString(year) +
							activity.padTwoDigits(Integer.toString(monthOfYear + 1))
							+ activity.padTwoDigits(Integer.toString(dayOfMonth));
			// Example: month index 2 and day 5 give "03" and "05", so endDate becomes the year
			// followed by 0305 and the field shows year/03/05.
			String selectedDate1 =
					Integer.toString(year) + "/" +
							activity.padTwoDigits(Integer.toString(monthOfYear + 1))
							+ "/" + activity.padTwoDigits(Integer.toString(dayOfMonth));
			if (selectedDate != null) {
				activity.endDate = selectedDate;
			}
			activity.dateToEdit.setText(selectedDate1);
		} catch (Exception e) {
			Logger.error(
					"ActivityManageModifyActivity", e.getMessage(), e);
		}
	}
}
