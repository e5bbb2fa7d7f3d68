/*
 * Sends a clear request for the bottom-left button, keyed on the newest reminder's notice id, or
 * "-1" when the list is null or empty.
 */
package com.dalnebex.android.ui.chat.friendremind;

import android.view.View;

class ClearClickListener implements View.OnClickListener {

    final Activity_FriendRemind activity;

    ClearClickListener(Activity_FriendRemind activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String lastNoticeId = activity.getLastNoticeId(activity.reminds);
        activity.clearReminds(lastNoticeId);
    }

}
