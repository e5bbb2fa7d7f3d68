/*
 * Turns the comment-notification checkbox into 1 or 0 on host.commentFlagCache, then starts a save
 * task that sends it under commentNotifyFlag and passes the checkbox so a failed save can act on
 * it.
 */
package com.dalnebex.android.ui.my;

import android.widget.CompoundButton;

class CommentNotifyListener implements CompoundButton.OnCheckedChangeListener {
    final NewsSettingsActivity host;

    CommentNotifyListener(NewsSettingsActivity host) {
        this.host = host;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            host.commentFlagCache = 1;
        } else {
            host.commentFlagCache = 0;
        }
        new SaveNewsSettingTask(host, host.commentNotifyBox, "setNewCommentNotification",
                "commentNotifyFlag", host.commentFlagCache).execute(new Void[0]);
    }
}
