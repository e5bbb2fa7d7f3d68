/*
 * Takes the end date chosen in a DatePickerDialog and writes it to the release screen in two
 * forms. Year, month and day are joined without separators into endDate for submission, and with
 * hyphens into the end-date field for display.
 */
package com.dalnebex.android.ui.investment.seminar;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.common.lib.log.Logger;

class ReleaseEndDateSetListener implements DatePickerDialog.OnDateSetListener {
	final Activity_SeminarRelease release;

	ReleaseEndDateSetListener(Activity_SeminarRelease seminarRelease) {
		release = seminarRelease;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

		try {

			// The picker's month is zero-based, so 1 is added before padding; picker month 0
			// becomes "1" and then goes to padZero.
			String submitSB = year + release.padZero(
					Integer.toString(monthOfYear + 1)) + release
					.padZero(Integer.toString(dayOfMonth));

			String mydisplayDateSb = (year + "-" + release.padZero(
					Integer.toString(monthOfYear + 1)) + "-" + release
					.padZero(Integer.toString(dayOfMonth)));

			if (null != submitSB) {
				release.endDate = submitSB;
			}

			release.endDateEdit.setText(mydisplayDateSb);

		} catch (Exception e) {
			// Any failure is only logged, and a value already stored before the failure keeps its
			// new setting.
			Logger.error("OnlineActivityChuangjianActivity", e.getMessage(), e);
		}
	}
}
