/*
 * Takes the start time chosen in a TimePickerDialog and stores hour and minute joined without a
 * separator in startTime for submission, and joined with a colon in the start-time field for
 * display.
 */
package com.dalnebex.android.ui.investment.seminar;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import com.common.lib.log.Logger;

class ReleaseStartTimeSetListener implements TimePickerDialog.OnTimeSetListener {
	final Activity_SeminarRelease release;

	ReleaseStartTimeSetListener(Activity_SeminarRelease seminarRelease) {
		release = seminarRelease;
	}

	@Override
	public void onTimeSet(TimePicker view, int hourOfDay,
			int minute) {

		try {

			// Submit appends "00" seconds to startDate plus this value to get a parseable
			// date-time.
			String timeSb = release.padZero(Integer.toString(hourOfDay)) + release.padZero(Integer.toString(minute));

			String displayTimeSb =  release.padZero(Integer.toString(hourOfDay)) + ":" + release.padZero(Integer.toString(minute));

			if (null != timeSb) {
				release.startTime = timeSb;
			}

			release.startTimeEdit.setText(displayTimeSb);

		} catch (Exception e) {
			// Failures are only logged; startTime may already be updated.
			Logger.error("OnlineActivityChuangjianActivity",
					e.getMessage(), e);
		}
	}
}
