package com.dalnebex.android.ui.base;

import android.widget.ListView;

/**
 * One callback reloads the first page and the other loads the next page.
 */
class PullRefreshListener implements com.handmark.pulltorefresh.library.m_2<ListView> {
	final PullListFragment fragment;
	PullRefreshListener(PullListFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void a(com.handmark.pulltorefresh.library.e<ListView> refreshView) {
		fragment.loadData(true);
    }

    @Override
    public void b(com.handmark.pulltorefresh.library.e<ListView> refreshView) {
    	fragment.loadData(false);
    }
	
}
