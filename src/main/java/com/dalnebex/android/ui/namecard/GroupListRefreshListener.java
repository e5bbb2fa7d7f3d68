package com.dalnebex.android.ui.namecard;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.e;
import com.handmark.pulltorefresh.library.m_2;

class GroupListRefreshListener implements m_2<ListView> {

	final GroupListActivity activity;

	GroupListRefreshListener(GroupListActivity activity) {
		this.activity = activity;
	}

	// pull down: reload the list
	@Override
	public void a(e<ListView> refreshView) {
		activity.loadData(true);
	}

	// pull up: load more
	@Override
	public void b(e<ListView> refreshView) {
		// Pull-up always calls loadData(false), with no hasMore check or page increment here.
		activity.loadData(false);
	}
}
