/*
 * Time-picker callback for the modify screen's start time. It joins padTwoDigits of the hour and
 * the minute with no separator into fromTimeCode, and shows them with a full-width colon "：" in
 * timeFromEdit. On submit, fromTimeCode is appended to fromDateCode plus "00" and parsed.
 */
package com.dalnebex.android.ui.investment.seminar;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import com.common.lib.log.Logger;

class ModifyStartTimeSetListener implements TimePickerDialog.OnTimeSetListener {
    final Activity_SeminarModify modifyActivity;

    ModifyStartTimeSetListener(Activity_SeminarModify modify) {
        this.modifyActivity = modify;
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        try {
            String onlineActivityDateCode = new StringBuilder(
                    String.valueOf(this.modifyActivity.padTwoDigits(Integer.toString(hourOfDay)))).append(
                    this.modifyActivity.padTwoDigits(Integer.toString(minute))).toString();
            String onlineActivityDate = new StringBuilder(
                    String.valueOf(this.modifyActivity.padTwoDigits(Integer.toString(hourOfDay)))).append("：")
                    .append(this.modifyActivity.padTwoDigits(Integer.toString(minute))).toString();
            if (onlineActivityDateCode != null) {
                this.modifyActivity.fromTimeCode = onlineActivityDateCode;
            }
            this.modifyActivity.timeFromEdit.setText(onlineActivityDate);
        } catch (Exception e) {
            Logger.error("OnlineActivityModifyActivity", e.getMessage(), e);
        }
    }
}
