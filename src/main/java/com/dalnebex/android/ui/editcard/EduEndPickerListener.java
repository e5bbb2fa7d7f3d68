/*
 * Click handler that opens the education form's end-date picker dialog; EduEndDateListener then
 * records the date chosen there.
 */
package com.dalnebex.android.ui.editcard;

import android.view.View;

class EduEndPickerListener implements View.OnClickListener {

    final EditAddEduActivity activity;

    EduEndPickerListener(EditAddEduActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.endDatePicker.show();
    }
}
