/*
 * Handles pull gestures on the member list: pulling down calls loadMembers(true), and pulling up
 * moves to the next page and calls loadMembers(false) while hasMore is set.
 */
package com.dalnebex.android.ui.group;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class MemberListRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

    final GroupMemberListActivity activity;

    MemberListRefreshListener(GroupMemberListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
        activity.loadMembers(true);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
        if (activity.hasMore) {
            // page is raised before the call, so loadMembers reads the next page number.
            activity.page = activity.page + 1;
            activity.loadMembers(false);
        } else {
            // With nothing more to load, the refresh is ended through a no-op task instead of a
            // fetch.
            new MemberListRefreshTask(activity).execute();
        }
    }
}
