/*
 * Maps the list's pulls to the activity's loadData: pulling down from the top asks for the first
 * page, and pulling up from the bottom asks for the next one.
 */
package com.dalnebex.android.ui.base;

import android.widget.ListView;

class ListRefreshListener implements com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2<ListView> {
	final BaseRefreshListActivity activity;
	ListRefreshListener(BaseRefreshListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onPullDownToRefresh(com.handmark.pulltorefresh.library.PullToRefreshBase<ListView> refreshView) {
		activity.loadData(true);
    }

    @Override
    public void onPullUpToRefresh(com.handmark.pulltorefresh.library.PullToRefreshBase<ListView> refreshView) {
    	activity.loadData(false);
    }
	
}
