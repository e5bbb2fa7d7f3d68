/*
 * Forwards a reminder row's action click to the owning Activity_FriendRemind, which sends the
 * relationship update request. The row position is passed through so the reply can find that
 * reminder.
 */
package com.dalnebex.android.ui.chat.friendremind;

import com.dalnebex.android.ui.chat.adapter.RemindActionListener;

class ActionCallback implements RemindActionListener {

    final Activity_FriendRemind activity;

    ActionCallback(Activity_FriendRemind activity) {
        this.activity = activity;
    }

    @Override
    public void onActionClick(String groupId, String accountId, String title,
            String directionType, int position) {
        activity.sendRelation(groupId, accountId, title, directionType,
                position);
    }

}
