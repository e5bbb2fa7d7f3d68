/*
 * Maps pull-to-refresh gestures to GroupListActivity.loadData: true for a pull down, false for a
 * pull up. It changes no page counter and checks no hasMore flag itself.
 */
package com.dalnebex.android.ui.namecard;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class GroupListRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

	final GroupListActivity activity;

	GroupListRefreshListener(GroupListActivity activity) {
		this.activity = activity;
	}

	// pull down: reload the list
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.loadData(true);
	}

	// pull up: load more
	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.loadData(false);
	}
}
