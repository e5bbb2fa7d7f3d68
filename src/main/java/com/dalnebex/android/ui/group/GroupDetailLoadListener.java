/*
 * Reloads group detail on click: it first switches the activity to its empty state, then starts a
 * new GroupLoadTask for it.
 */
package com.dalnebex.android.ui.group;

import android.view.View;

/**
 * Loads group detail.
 */
class GroupDetailLoadListener implements View.OnClickListener {
	
	final GroupDetailActivity activity;

	GroupDetailLoadListener(GroupDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showEmptyState();
		new GroupLoadTask(activity).execute(new Void[0]);
	}

}
