/*
 * Retry button handler that puts the fragment back in its empty state, then starts a fresh notice
 * load.
 */
package com.dalnebex.android.ui.chat.notice;

import android.view.View;

class RetryClickListener implements View.OnClickListener {

    final NoticeListFragment fragment;

    RetryClickListener(NoticeListFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(View v) {
        fragment.showEmpty();
        fragment.loadNotices();
    }

}
