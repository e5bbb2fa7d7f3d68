/*
 * Forwards a tap on the first action container to the activity's onFirstAction.
 */
package com.dalnebex.android.ui.base;

import android.view.View;

class FirstActionClickListener implements View.OnClickListener {
	final SearchScrollActivity activity;
	FirstActionClickListener(SearchScrollActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.onFirstAction();
	}
	
}
