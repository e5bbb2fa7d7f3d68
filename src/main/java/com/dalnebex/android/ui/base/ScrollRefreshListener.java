/*
 * Calls the activity's onLoadMore on every refresh; because the scroll view only pulls from the
 * end, only bottom pulls arrive here.
 */
package com.dalnebex.android.ui.base;

import android.widget.ScrollView;

class ScrollRefreshListener implements com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener<ScrollView> {
	final SearchScrollActivity activity;
	ScrollRefreshListener(SearchScrollActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onRefresh(com.handmark.pulltorefresh.library.PullToRefreshBase<ScrollView> refreshView) {
		activity.onLoadMore();
    }

}
