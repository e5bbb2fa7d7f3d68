/*
 * On tap, puts the activity back into its loading state and calls loadData again.
 */
package com.dalnebex.android.ui.base;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
	final SearchScrollActivity activity;
	RetryClickListener(SearchScrollActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.showLoading();
		activity.loadData();
	}
	
}
