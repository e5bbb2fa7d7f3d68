/*
 * Opens the friends list as type 2, passing the visited account ID as it stands. Unlike the
 * connections listener, this one does not replace an empty ID with the current account.
 */
package com.dalnebex.android.ui.namecard;

import android.content.Intent;
import android.view.View;

class NamecardFriendsClickListener implements View.OnClickListener {
    final SuperNameCardActivity activity;

    NamecardFriendsClickListener(SuperNameCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(activity, FriendsListActivity.class);
        i.putExtra(".namecard_friends_type", 2);
        i.putExtra(".visited_accountId", activity.visitedAccountId);
        activity.startActivity(i);
    }
}
