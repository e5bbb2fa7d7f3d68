/*
 * Turns a date chosen in the birthday picker into a year-month-day string and starts
 * UpdateBirthdayTask to save it. Any exception while building the string is logged and no update
 * starts.
 */
package com.dalnebex.android.ui.editcard;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.common.lib.log.Logger;

class BirthdayDateSetListener implements DatePickerDialog.OnDateSetListener {
	final EditNameCardActivity activity;
	BirthdayDateSetListener(EditNameCardActivity activity) {
		this.activity=activity;
	}
	@Override
	public void onDateSet(DatePicker view,int year,int monthOfYear,int dayOfMonth) {
		try{
			// DatePicker months are zero-based, so 1 is added. The month and day each pass through
			// activity.padTwoDigits before being appended after the four-digit year.
			String backDate = new StringBuilder().append(Integer.toString(year))
	        		.append(activity.padTwoDigits(Integer.toString((monthOfYear + 1)))).append(activity.padTwoDigits(Integer.toString(dayOfMonth)))
	        		.toString();
			// Built exactly like backDate, so the server value and the display value handed to the
			// task hold the same text.
			String showDate=new StringBuilder().append(Integer.toString(year)).append(activity.padTwoDigits(Integer.toString((monthOfYear + 1))))
			.append(activity.padTwoDigits(Integer.toString(dayOfMonth))).toString();
			if(backDate!=null){
	            new UpdateBirthdayTask(activity,backDate,showDate).execute();
			}
		}catch(Exception e){
			Logger.logError("EditNameCardActivity",e.getMessage(),e);
		}
	}
}
