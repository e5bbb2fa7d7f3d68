/*
 * Turns the fragment list's pulls into loadData calls: a pull from the top reloads the first page,
 * and a pull from the bottom asks for the next one.
 */
package com.dalnebex.android.ui.base;

import android.widget.ListView;

class PullRefreshListener implements com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2<ListView> {
	final PullListFragment fragment;
	PullRefreshListener(PullListFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onPullDownToRefresh(com.handmark.pulltorefresh.library.PullToRefreshBase<ListView> refreshView) {
		fragment.loadData(true);
    }

    @Override
    public void onPullUpToRefresh(com.handmark.pulltorefresh.library.PullToRefreshBase<ListView> refreshView) {
    	fragment.loadData(false);
    }
	
}
