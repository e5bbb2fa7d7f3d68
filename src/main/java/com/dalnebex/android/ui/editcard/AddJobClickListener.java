/*
 * Opens EditAddJobActivity when its view is clicked, started for a result with request code 100 so
 * the owning job list activity hears back on return.
 */
package com.dalnebex.android.ui.editcard;

import android.content.Intent;
import android.view.View;

class AddJobClickListener implements View.OnClickListener {

    EditJobListActivity activity;

    AddJobClickListener( EditJobListActivity a ) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent( activity, EditAddJobActivity.class );
        activity.startActivityForResult( intent, 100 );
    }
}
