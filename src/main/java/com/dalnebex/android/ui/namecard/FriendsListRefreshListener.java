package com.dalnebex.android.ui.namecard;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Holds no paging state of its own; hasMore and page live on the activity, and hasMore is set by
 * FriendListLoadTask from the size of the last page.
 */
class FriendsListRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

	final FriendsListActivity activity;

	FriendsListRefreshListener(FriendsListActivity activity) {
		this.activity = activity;
	}

	// pull down: reload the list
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.loadData(true);
	}

	// pull up: load the next page, or just finish the refresh when there is no more data
	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		if (activity.hasMore) {
			// The page only advances while hasMore is set, so a pull-up after the last page never
			// asks for a further page.
			activity.page += 1;
			activity.loadData(false);
		} else {
			new RefreshFriendsTask(activity).execute();
		}
	}
}
