/*
 * On tap, shows the activity's empty state and reloads the first page through loadData(true).
 */
package com.dalnebex.android.ui.base;

import android.view.View;

class RetryListener implements View.OnClickListener {
	final BaseRefreshListActivity activity;
	RetryListener(BaseRefreshListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.showEmptyState();
		activity.loadData(true);
	}
	
}
