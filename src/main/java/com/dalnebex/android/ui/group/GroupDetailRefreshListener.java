/*
 * On click, asks GroupDetailActivity to show its share menu, passing true for all three of
 * showShareMenu's flags.
 */
package com.dalnebex.android.ui.group;

import android.view.View;

/**
 * Refreshes group detail.
 */
class GroupDetailRefreshListener implements View.OnClickListener {

	final GroupDetailActivity activity;

	GroupDetailRefreshListener(GroupDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showShareMenu(true, true, true);
	}
}
