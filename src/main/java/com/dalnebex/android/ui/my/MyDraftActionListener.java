/*
 * Any click on the attached view asks the draft screen to show its delete confirmation dialog.
 */
package com.dalnebex.android.ui.my;

import android.view.View;

class MyDraftActionListener implements View.OnClickListener {

    final MyDraftActivity activity;

    MyDraftActionListener(MyDraftActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showDeleteDialog();
    }
}
