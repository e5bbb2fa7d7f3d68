/*
 * Stores the date picked for the end of the activity. The owner's endDate gets a year-month-day
 * string with no separators, and endDateEdit shows the same parts joined by "/". Exceptions are
 * logged.
 */
package com.dalnebex.android.ui.activity;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.common.lib.log.Logger;

class ReleaseEndDateSetListener implements DatePickerDialog.OnDateSetListener {
	final ActivityReleaseChuangjianActivity activity;

	ReleaseEndDateSetListener(ActivityReleaseChuangjianActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int month, int day) {
		try {
			// DatePicker gives months as 0 to 11, so month + 1 yields 1 to 12 before padZero is
			// applied.
			String tmpDate = Integer.toString(year) + activity.padZero(Integer.toString(month + 1)) + activity.padZero(Integer.toString(day));
			// Only the visible text uses "/" separators. Code that parses the date reads endDate.
			String dateString = Integer.toString(year) + "/" + activity.padZero(Integer.toString(month + 1)) + "/" + activity.padZero(Integer.toString(day));
			if(tmpDate != null)
				activity.endDate = tmpDate ;
			activity.endDateEdit.setText(dateString);
		} catch (Exception e) {
			Logger.error("ActivityReleaseChuangjianActivity", e.getMessage(), e);
		}
	}
}
