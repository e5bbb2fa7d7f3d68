/*
 * Builds two strings from the picked hour and minute, each passed through padZero. One has no
 * separator and is stored as the end time code that ReleaseSubmitListener later joins with the end
 * date; the other has a full-width colon and is used for display.
 */
package com.dalnebex.android.ui.activity;

import android.app.TimePickerDialog;
import android.widget.TimePicker;
import com.common.lib.log.Logger;

/**
 * Writes the picked time into endTime and shows it in endTimeEdit.
 */
class ReleaseEndTimeListener implements
        TimePickerDialog.OnTimeSetListener {

    final ActivityReleaseChuangjianActivity activity;

    ReleaseEndTimeListener(ActivityReleaseChuangjianActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        try {
            String mTime = activity.padZero(Integer.toString(hourOfDay)) + activity.padZero(Integer.toString(minute));
            String timeShow = activity.padZero(Integer.toString(hourOfDay)) + "\uff1a" + activity.padZero(Integer.toString(minute));
            if (mTime != null) {
                activity.endTime = mTime;
            }
            activity.endTimeEdit.setText(timeShow);
        } catch (Exception e) {
            Logger.error("ActivityReleaseChuangjianActivity", e.getMessage(), e);
        }
    }

}
