/*
 * Opens the group list for the visited account, passing its ID unchanged. No fallback to the
 * current account is applied here.
 */
package com.dalnebex.android.ui.namecard;

import android.content.Intent;
import android.view.View;

class GroupListClickListener implements View.OnClickListener {
    final SuperNameCardActivity activity;

    GroupListClickListener(SuperNameCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        Intent intent = new Intent(activity, GroupListActivity.class);
        intent.putExtra(".visited_accountId", activity.visitedAccountId);
        activity.startActivity(intent);
    }
}
