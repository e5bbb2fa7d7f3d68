/*
 * Closes the report dialog whenever any of its items is tapped. The tapped position does not
 * change what happens.
 */
package com.dalnebex.android.ui.namecard;

import android.view.View;
import android.widget.AdapterView;

class DismissItemClickListener implements AdapterView.OnItemClickListener {
    final SuperNameCardActivity activity;

    DismissItemClickListener(SuperNameCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.reportDialog.dismiss();

        switch (position) {
        default:
            break;
        }
    }
}
