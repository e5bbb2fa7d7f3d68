/*
 * Closes the search scroll activity when the back area is tapped.
 */
package com.dalnebex.android.ui.base;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
	final SearchScrollActivity activity;
	FinishClickListener(SearchScrollActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}
	
}
