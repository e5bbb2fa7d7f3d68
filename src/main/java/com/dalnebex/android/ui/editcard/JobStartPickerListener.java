/*
 * Click handler that opens the job form's start-date picker dialog; JobStartDateListener then
 * records the date chosen there.
 */
package com.dalnebex.android.ui.editcard;

import android.view.View;

class JobStartPickerListener implements View.OnClickListener {

    final EditAddJobActivity activity;

    JobStartPickerListener(EditAddJobActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startDatePicker.show();
    }
}
