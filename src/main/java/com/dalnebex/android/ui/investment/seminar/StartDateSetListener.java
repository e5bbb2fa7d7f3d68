/*
 * Turns the date picked in the start-date dialog into two strings on the modify screen. A compact
 * year-month-day code goes into fromDateCode, and a slash-separated form is shown in the start
 * date box. Any exception is logged and not rethrown.
 */
package com.dalnebex.android.ui.investment.seminar;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.common.lib.log.Logger;

/**
 * Listener which reacts on the selected date in the picker.
 */
class StartDateSetListener implements  DatePickerDialog.OnDateSetListener {

  final Activity_SeminarModify modifyActivity;

  StartDateSetListener(Activity_SeminarModify modifyActivity) {
    this.modifyActivity = modifyActivity;
  }

  @Override
  public void onDateSet(DatePicker view, int year, int monthOfYear,
      int dayOfMonth) {
    try {
      // set from date
      String dateStr = Integer.toString(year) + modifyActivity.padTwoDigits(Integer.toString(monthOfYear + 1)) + modifyActivity.padTwoDigits(Integer.toString(dayOfMonth));
      String dateStr2 = Integer.toString(year) + "/" + modifyActivity.padTwoDigits(Integer.toString(monthOfYear + 1)) + "/" + modifyActivity.padTwoDigits(Integer.toString(dayOfMonth));
      if(dateStr != null){
        modifyActivity.fromDateCode = dateStr;
      }
      modifyActivity.dateFromEdit.setText(dateStr2);
    } catch (Exception e) {
      Logger.error("OnlineActivityModifyActivity", e.getMessage(), e);
    }
  }

}
