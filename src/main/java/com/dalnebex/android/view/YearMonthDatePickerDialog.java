/*
 * Date dialog narrowed to year and month: the title tracks the picked year and month, and show()
 * hides the day column by reflection on the picker's private fields, falling back to the
 * platform's "day" view id. If both fail, the full picker stays visible.
 */
package com.dalnebex.android.view;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;

import java.lang.reflect.Field;

@SuppressLint("NewApi")
public class YearMonthDatePickerDialog extends DatePickerDialog {

	public YearMonthDatePickerDialog(Context context,
			OnDateSetListener callBack, int year, int monthOfYear,
			int dayOfMonth) {

		super(context, callBack, year, monthOfYear, dayOfMonth);
		// monthOfYear is zero-based, so month 0 is shown as 1 in the title.
		this.setTitle(year + "年" + (monthOfYear + 1) + "月");
	}

	/**
	 * Depth-first search that returns the first DatePicker below group, or null for a null group
	 * or when none is found.
	 */
	private DatePicker findDatePicker(ViewGroup group) {
		if (group != null) {
			for (int i = 0, j = group.getChildCount(); i < j; i++) {
				View child = group.getChildAt(i);
				if (child instanceof DatePicker) {
					return (DatePicker) child;
				} else if (child instanceof ViewGroup) {
					DatePicker result = findDatePicker((ViewGroup) child);
					if (result != null)
						return result;
				}
			}
		}
		return null;
	}

	@Override
	public void onDateChanged(DatePicker view, int year, int monthOfYear,
			int dayOfMonth) {
		super.onDateChanged(view, year, monthOfYear, dayOfMonth);
		// Keeps the title in step as the user spins the year or the month.
		this.setTitle(year + "年" + (monthOfYear + 1) + "月");
	}

	@Override
	public void show() {
		// super.show() must run first so the window's decor view holds the picker to search.
		super.show();
		DatePicker datePicker = findDatePicker((ViewGroup) ((ViewGroup) getWindow()
				.getDecorView()));
		if (datePicker == null) {
			return;
		}
		Class<?> pickerClass = null;
		Field dayPickerField = null;
		pickerClass = datePicker.getClass();
		// hide the day column so only year and month can be picked
		try {
			// Above SDK 4 the day column is read from mDaySpinner, otherwise from mDayPicker;
			// either way it is hidden with GONE, so no gap remains.
			if (Build.VERSION.SDK_INT > 4) {
				dayPickerField = pickerClass.getDeclaredField("mDaySpinner");
				dayPickerField.setAccessible(true);
				LinearLayout dayPicker = (LinearLayout) dayPickerField
						.get(datePicker);
				dayPicker.setVisibility(View.GONE);
			} else {
				dayPickerField = pickerClass.getDeclaredField("mDayPicker");
				dayPickerField.setAccessible(true);
				LinearLayout dayPicker = (LinearLayout) dayPickerField
						.get(datePicker);
				dayPicker.setVisibility(View.GONE);
			}
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (NoSuchFieldException e) {
			// Newer versions keep the spinners in a delegate; the day column is found by its id.
			int dayId = Resources.getSystem().getIdentifier("day", "id", "android");
			// getIdentifier returns 0 when no such id exists, and that case is treated as not
			// found.
			View daySpinner = dayId != 0 ? datePicker.findViewById(dayId) : null;
			if (daySpinner != null) {
				daySpinner.setVisibility(View.GONE);
			} else {
				e.printStackTrace();
			}
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
	}
}
