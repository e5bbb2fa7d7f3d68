/*
 * Opens EditAddEduActivity when the bound view is clicked. It starts it for a result, so
 * EditEduListActivity gets the outcome under request code 100.
 */
package com.dalnebex.android.ui.editcard;

import android.content.Intent;
import android.view.View;

class AddEduClickListener implements View.OnClickListener {

    final EditEduListActivity activity;

    AddEduClickListener(final EditEduListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        final Intent intent = new Intent(activity, EditAddEduActivity.class);
        activity.startActivityForResult(intent, 100);
    }

}
