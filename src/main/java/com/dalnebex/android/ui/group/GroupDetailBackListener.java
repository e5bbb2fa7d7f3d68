/*
 * Closes GroupDetailActivity when its view is clicked by calling finish.
 */
package com.dalnebex.android.ui.group;

import android.view.View;

/**
 * Going back from group detail.
 */
class GroupDetailBackListener implements View.OnClickListener {
	
	final GroupDetailActivity activity;

	GroupDetailBackListener(GroupDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
