/*
 * Click handler that opens the job form's end-date picker dialog; JobEndDateListener then records
 * the date chosen there.
 */
package com.dalnebex.android.ui.editcard;

import android.view.View;

class JobEndPickerListener implements View.OnClickListener {

    final EditAddJobActivity activity;

    JobEndPickerListener(EditAddJobActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.endDatePicker.show();
    }
}
