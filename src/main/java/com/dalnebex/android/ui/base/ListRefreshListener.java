package com.dalnebex.android.ui.base;

import android.widget.ListView;

/**
 * One callback asks for the first page and the other for the next page. Mode BOTH enables both.
 */
class ListRefreshListener implements com.handmark.pulltorefresh.library.m_2<ListView> {
	final BaseRefreshListActivity activity;
	ListRefreshListener(BaseRefreshListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void a(com.handmark.pulltorefresh.library.e<ListView> refreshView) {
		activity.loadData(true);
    }

    @Override
    public void b(com.handmark.pulltorefresh.library.e<ListView> refreshView) {
    	activity.loadData(false);
    }
	
}
