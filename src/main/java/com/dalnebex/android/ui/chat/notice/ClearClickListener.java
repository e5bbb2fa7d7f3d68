/*
 * Bottom-left button handler that asks the activity's notice fragment to clear all notices, so
 * noticeFragment must already be set.
 */
package com.dalnebex.android.ui.chat.notice;

import android.view.View;

class ClearClickListener implements View.OnClickListener {

    final Activity_Notice activity;

    ClearClickListener(Activity_Notice activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.noticeFragment.clearAllNotices();
    }

}
