/*
 * Reloads the visited account's card. The progress dialog is shown first, and then LoadBizCardTask
 * runs for visitedAccountId.
 */
package com.dalnebex.android.ui.namecard;

import android.view.View;

class RefreshDataClickListener implements View.OnClickListener {
    final SuperNameCardActivity activity;

    RefreshDataClickListener(SuperNameCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showDialog();
        new LoadBizCardTask(activity, activity.visitedAccountId).execute(new Void[0]);
    }
}
