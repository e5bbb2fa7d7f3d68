package com.dalnebex.android.ui.group;

import android.widget.ScrollView;

/**
 * Scroll to the top of group detail.
 */
class ScrollToTopRunnable implements Runnable {
	
	final GroupDetailActivity activity;

	ScrollToTopRunnable(GroupDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Scrolls to the top of the page. It touches a view, so it must run on the UI thread.
		activity.scrollView.fullScroll(ScrollView.FOCUS_UP);
	}

}
