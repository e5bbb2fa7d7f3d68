/*
 * Pull-to-refresh handler for the notice list: each pull calls loadNotices, which re-reads the
 * last notice id and starts a fresh NoticeListTask.
 */
package com.dalnebex.android.ui.chat.notice;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class RefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

    final NoticeListFragment fragment;

    RefreshListener(NoticeListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        fragment.loadNotices();
    }
}
