/*
 * Shows the card screen's report dialog, which DismissItemClickListener closes when any item is
 * picked.
 */
package com.dalnebex.android.ui.namecard;

import android.view.View;

class ShowDialogClickListener implements View.OnClickListener {
    final SuperNameCardActivity activity;

    ShowDialogClickListener(SuperNameCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.reportDialog.show();
    }

}
