/*
 * Takes the start date chosen in a DatePickerDialog and writes it to the release screen in two
 * forms. Year, month and day are joined without separators into startDate for submission, and with
 * hyphens into the start-date field for display.
 */
package com.dalnebex.android.ui.investment.seminar;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.common.lib.log.Logger;

class ReleaseStartDateSetListener implements DatePickerDialog.OnDateSetListener {
	
	final Activity_SeminarRelease release;

	ReleaseStartDateSetListener(Activity_SeminarRelease seminarRelease) {
		release = seminarRelease;
	}

	@Override
	public void onDateSet(DatePicker view, int year,
			int monthOfYear, int dayOfMonth) {

		try {

			String displayDateSb;
			// The picker's month is zero-based, hence the +1 before padding; picker month 0 is
			// padded from "1".
			String submitDateSb = year + release.padZero(Integer.toString(monthOfYear + 1)) +
					release.padZero(Integer.toString(dayOfMonth));

			displayDateSb = (year + "-" + release.padZero(Integer.toString(monthOfYear + 1)) + "-" +
					release.padZero(Integer.toString(dayOfMonth)));

			if (null != submitDateSb) {
				release.startDate = submitDateSb;
			}

			release.startDateEdit.setText(displayDateSb);

		} catch (Exception e) {
			// Any failure is only logged, and startDate may already hold the new value.
			Logger.error("OnlineActivityChuangjianActivity",
					e.getMessage(), e);
		}
	}
}
