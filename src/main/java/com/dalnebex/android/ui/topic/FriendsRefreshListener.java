/*
 * Connects pull-to-refresh on the friend list to a full reload: every pull calls
 * loadFriends(true), the same reload that the radio filter uses.
 */
package com.dalnebex.android.ui.topic;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class FriendsRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final TopicFriendsAtListActivity activity;

    FriendsRefreshListener(TopicFriendsAtListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        this.activity.loadFriends(true);
    }
}
