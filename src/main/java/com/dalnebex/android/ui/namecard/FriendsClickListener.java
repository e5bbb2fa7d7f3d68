/*
 * Opens the friends list as type 0 for the visited account. The visited account ID is passed as it
 * stands, with no fallback to the current account.
 */
package com.dalnebex.android.ui.namecard;

import android.content.Intent;
import android.view.View;

class FriendsClickListener implements View.OnClickListener {
    final SuperNameCardActivity activity;

    FriendsClickListener(SuperNameCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(activity, FriendsListActivity.class);
        i.putExtra(".visited_accountId", activity.visitedAccountId);
        i.putExtra(".namecard_friends_type", 0);
        activity.startActivity(i);
    }
}
