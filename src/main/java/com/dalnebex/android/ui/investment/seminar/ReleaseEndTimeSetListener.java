/*
 * Takes the end time chosen in a TimePickerDialog and stores hour and minute joined without a
 * separator in endTime for submission, and joined with a colon in the end-time field for display.
 */
package com.dalnebex.android.ui.investment.seminar;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import com.common.lib.log.Logger;

class ReleaseEndTimeSetListener implements TimePickerDialog.OnTimeSetListener {
	final Activity_SeminarRelease release;

	ReleaseEndTimeSetListener(Activity_SeminarRelease seminarRelease) {
		release = seminarRelease;
	}

	@Override
	public void onTimeSet(TimePicker view, int hourOfDay, int minute) {

		try {

			// Submit later appends "00" seconds to endDate plus this value before parsing it as a
			// full date-time.
			String timeSb = release.padZero(Integer.toString(hourOfDay)) + release.padZero(Integer.toString(minute));

			String displayTimeSb =  release.padZero(Integer.toString(hourOfDay)) + ":" + release.padZero(Integer.toString(minute));

			if (null != timeSb) {
				release.endTime = timeSb;
			}

			release.endTimeEdit.setText(displayTimeSb);

		} catch (Exception e) {
			// Failures are only logged; endTime may already hold the new value.
			Logger.error("OnlineActivityChuangjianActivity", e.getMessage(), e);
		}
	}
}
