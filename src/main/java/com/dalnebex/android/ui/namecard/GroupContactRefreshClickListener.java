/*
 * On click, calls the activity's showEmptyState and starts a new LoadGroupContactsTask that
 * fetches the group contacts again.
 */
package com.dalnebex.android.ui.namecard;

import android.view.View;

class GroupContactRefreshClickListener implements View.OnClickListener {

	final GroupContactAddrActivity activity;

	GroupContactRefreshClickListener(GroupContactAddrActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		activity.showEmptyState();
		new LoadGroupContactsTask(activity).execute();
	}
}
