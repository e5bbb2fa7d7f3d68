/*
 * Turns a picked time into two strings: an hour-minute code with no separator, and a display
 * string with a separator. It writes them to the owner's time fields. Exceptions thrown while
 * building or setting them are logged.
 */
package com.dalnebex.android.ui.activity;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import com.common.lib.log.Logger;

class ReleaseTimeSetListener implements TimePickerDialog.OnTimeSetListener {

	final ActivityReleaseChuangjianActivity activity;

	ReleaseTimeSetListener(ActivityReleaseChuangjianActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
		try {
			// Hour and minute, each passed through padZero, are joined with nothing between them
			// to form the stored time code.
			String tmpTime = activity.padZero(Integer.toString(hourOfDay)) + activity.padZero(Integer.toString(minute));
			// The hour comes from TimePicker as 0 to 23. Only this display form carries a
			// separator.
			String timeString = activity.padZero(Integer.toString(hourOfDay)) + "：" + activity.padZero(Integer.toString(minute));
			// This listener always writes startTime and puts the display text in startTimeEdit,
			// using a full-width colon.
			if(tmpTime != null)
				activity.startTime = tmpTime;
			activity.startTimeEdit.setText(timeString);
		} catch (Exception e) {
			Logger.error("ActivityReleaseChuangjianActivity", e.getMessage(), e);
		}
	}
}
