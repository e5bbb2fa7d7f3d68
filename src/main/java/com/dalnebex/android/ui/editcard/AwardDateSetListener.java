/*
 * Turns the date the user picks in the award date dialog into a year-month value stored on the
 * activity and shows it as a year/month label. The day is discarded.
 */
package com.dalnebex.android.ui.editcard;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.common.lib.log.Logger;

class AwardDateSetListener implements DatePickerDialog.OnDateSetListener {
	final EditAddAwardActivity activity;
	
	AwardDateSetListener(EditAddAwardActivity activity) {
		this.activity = activity;
	}
	
    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        try {
            // DatePicker months run from 0 to 11, so 1 is added first; the first month becomes "1"
            // before padTwoDigits is applied.
            String sValue = Integer.toString(year) + activity.padTwoDigits(Integer.toString(monthOfYear+1));
            String sShowValue = Integer.toString(year)+"年"
                    + activity.padTwoDigits(Integer.toString(monthOfYear+1))+"月";
            
            if (sValue != null) {
            	activity.pendingDate = sValue;
            }
            
            activity.dateText.setText(sShowValue);
        } catch (Exception e) {
            // If anything throws, the error is logged and the label stays as it was.
            Logger.error(EditAddAwardActivity.TAG, e.getMessage(), e);
        }
    }
 
}
