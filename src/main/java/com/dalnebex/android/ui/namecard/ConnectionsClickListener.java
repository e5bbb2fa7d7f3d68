/*
 * Opens the friends list as type 2 for the account whose card is shown.
 */
package com.dalnebex.android.ui.namecard;

import android.content.Intent;
import android.view.View;

import com.common.lib.util.StringUtils;

class ConnectionsClickListener implements View.OnClickListener {
    final SuperNameCardActivity activity;

    ConnectionsClickListener(SuperNameCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(activity, FriendsListActivity.class);
        i.putExtra(".namecard_friends_type", 2);
        String xaid = activity.visitedAccountId;
        // When the visited account ID counts as empty, the current account ID is sent in its
        // place.
        if(StringUtils.isEmpty(activity.visitedAccountId)){
            xaid = activity.currentAccountId;
        }
        
        i.putExtra(".visited_accountId", xaid);
        activity.startActivity(i);
    }
}
