/*
 * Home-key listener that sets the DialogSwipeActivity's inForeground flag to false when the user
 * presses Home or opens the recent-apps screen.
 */
package com.dalnebex.android.ui;

import com.dalnebex.android.session.HomeKeyListener;

/**
 * 复位前台标志的回调
 *
 */
class ResetFlagCallback implements HomeKeyListener {
    final DialogSwipeActivity activity;

    ResetFlagCallback(DialogSwipeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHomeKey() {
        // 此时不在前台
        activity.inForeground = false;
    }

    @Override
    public void onRecentApps() {
        // 此时不在前台
        activity.inForeground = false;
    }
}
