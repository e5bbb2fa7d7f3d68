package com.dalnebex.android.ui.base;

import android.widget.ScrollView;

/**
 * A pull from the end of the scroll view calls onLoadMore.
 */
class ScrollRefreshListener implements com.handmark.pulltorefresh.library.l<ScrollView> {
	final SearchScrollActivity activity;
	ScrollRefreshListener(SearchScrollActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void a(com.handmark.pulltorefresh.library.e<ScrollView> refreshView) {
		activity.onLoadMore();
    }

}
