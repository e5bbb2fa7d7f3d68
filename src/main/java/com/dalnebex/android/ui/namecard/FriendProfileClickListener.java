/*
 * Opens a name-card screen for the friend this listener was built with, sending the friend's
 * account ID as the visited account. The same friend is used on every tap, since it is set at
 * construction.
 */
package com.dalnebex.android.ui.namecard;

import android.content.Intent;
import android.view.View;

import com.dalnebex.android.bean.FriendList.Friend;

class FriendProfileClickListener implements View.OnClickListener {
    final SuperNameCardActivity activity;
    private final Friend friend;

    FriendProfileClickListener(SuperNameCardActivity activity, Friend friend) {
        this.activity = activity;
        this.friend = friend;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(activity, SuperNameCardActivity.class);
        i.putExtra(".visited_accountId", friend.getAccountId());
        activity.startActivity(i);
    }
}
