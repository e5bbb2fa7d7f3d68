/*
 * Click handler that opens the award activity's date picker dialog.
 */
package com.dalnebex.android.ui.editcard;

import android.view.View;

class ShowDialogClickListener implements View.OnClickListener {

    final EditAddAwardActivity activity;

    ShowDialogClickListener(EditAddAwardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.datePickerDialog.show();
    }
}
