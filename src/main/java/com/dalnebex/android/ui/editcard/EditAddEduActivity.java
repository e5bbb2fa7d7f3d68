/*
 * Form screen for an education entry: school, major, and a start and end date, each chosen in its
 * own year-month picker. bindViews builds both pickers at today's date and attaches the listener
 * classes that open them and save the entry, each given this activity. Picked dates come back
 * through startDateListener and endDateListener.
 */
package com.dalnebex.android.ui.editcard;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalnebex.android.R;
import com.dalnebex.android.ui.BaseTitleActivity;
import com.dalnebex.android.view.YearMonthDatePickerDialog;

import java.util.Calendar;

public class EditAddEduActivity extends BaseTitleActivity {

  /**
   * Both pickers are null until bindViews builds them, so any listener that shows one depends on
   * onCreate having run.
   */
  YearMonthDatePickerDialog startDatePicker = null;
  YearMonthDatePickerDialog endDatePicker = null;
  TextView startDateText, endDateText;
  private LinearLayout startDateLayout, endDateLayout;
  private Button saveButton;
  EditText schoolEdit, majorEdit;

  String startDate = "";
  String endDate = "";
  String description = "";
  String remark = "";

  private void bindViews() {
    Calendar cal = Calendar.getInstance();
    // startDateListener and endDateListener are field initializers, so they already exist when
    // onCreate calls this method.
    startDatePicker = new YearMonthDatePickerDialog(this, startDateListener,
      cal.get(Calendar.YEAR), cal.get(Calendar.MONTH),  cal.get(Calendar.DAY_OF_MONTH));
    endDatePicker = new YearMonthDatePickerDialog(this, endDateListener,
      cal.get(Calendar.YEAR), cal.get(Calendar.MONTH),  cal.get(Calendar.DAY_OF_MONTH));

    // These lookups need the layout set in onCreate; without it, they return null and the
    // setOnClickListener calls below throw.
    schoolEdit = (EditText) findViewById(R.id.ad_txt_contact_school);
    majorEdit = (EditText) findViewById(R.id.ad_txt_contact_major);
    startDateText = (TextView) findViewById(R.id.txt_contact_radio_start_time);
    endDateText = (TextView) findViewById(R.id.txt_contact_radio_end_time);
    startDateLayout = (LinearLayout) findViewById(R.id.txt_contact_start_time);
    endDateLayout = (LinearLayout) findViewById(R.id.txt_contact_end_time);
    startDateLayout.setOnClickListener(new EduStartPickerListener(this));
    endDateLayout.setOnClickListener(new EduEndPickerListener(this));
    saveButton = (Button) findViewById(R.id.contact_edu_btn_save);
    saveButton.setOnClickListener(new SaveEduClickListener(this));
  }

  /**
   * Turns "7" into "07"; longer strings and null come back unchanged.
   */
  public String padTwoDigits(String s) {
    if (s != null && s.length() == 1) {
      return "0" + s;
    }
    return s;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The layout must be set before bindViews looks up its views.
    setContentView(R.layout.edit_add_contact_edu_activity);
    setTitle(R.string.edit_card_edu);
    bindViews();
  }

  // 月份选择框
  DatePickerDialog.OnDateSetListener startDateListener = new EduStartDateListener(this);

  // 月份选择框
  DatePickerDialog.OnDateSetListener endDateListener = new EduEndDateListener(this);

}
