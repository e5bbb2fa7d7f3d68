/*
 * Receives the end date chosen in the education form's picker and writes it into the activity in
 * three shapes. endDate gets year plus month, remark gets year, month and day, and endDateText
 * gets a 年/月 label. SaveEduClickListener later parses remark to check the date order and sends
 * endDate to the service.
 */
package com.dalnebex.android.ui.editcard;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.common.lib.log.Logger;

class EduEndDateListener implements
        DatePickerDialog.OnDateSetListener {

    final EditAddEduActivity activity;

    EduEndDateListener(EditAddEduActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {

        try {
            String yearn = Integer.toString(year);
            // DatePicker months count from 0, so adding 1 gives the calendar month; for example,
            // picking March arrives as 2 and becomes "3" before it goes through padTwoDigits.
            String month1 = Integer.toString(month + 1);
            String yearnmonth = yearn
                    + activity.padTwoDigits(month1);
            String timer = yearn + "年"
                    + activity.padTwoDigits(month1) + "月";

            if (yearnmonth != null) {
                activity.endDate = yearnmonth;
            }

            // remark also takes the day, so the order check in SaveEduClickListener compares whole
            // days, not just months.
            activity.remark = yearn
                    + activity.padTwoDigits(month1)
                    + activity.padTwoDigits(Integer.toString(day));
            activity.endDateText.setText(timer);
        } catch (Exception e) {
            Logger.error("EditAddJobActivity", e.getMessage(), e);
        }
    }
}
