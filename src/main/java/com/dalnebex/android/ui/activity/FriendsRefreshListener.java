/*
 * Reloads the friend list through loadFriends(true) whenever the user pulls the list down.
 */
package com.dalnebex.android.ui.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

// 异步加载好友通讯录的时候用到。
class FriendsRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
	final ActivityFriendsAtListActivity activity;
	
	FriendsRefreshListener(ActivityFriendsAtListActivity activity) {
		this.activity = activity;
	}
    @Override
    public void onRefresh(PullToRefreshBase<ListView> lvPullRefreshListView) {
        activity.loadFriends(true);
    }
}
