/*
 * Click handler that opens the education form's start-date picker dialog; EduStartDateListener
 * then records the date chosen there.
 */
package com.dalnebex.android.ui.editcard;

import android.view.View;

class EduStartPickerListener implements View.OnClickListener {

    final EditAddEduActivity activity;

    EduStartPickerListener(EditAddEduActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startDatePicker.show();
    }
}
