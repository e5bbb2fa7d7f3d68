/*
 * Forwards a tap on the second action container to the activity's onSecondAction.
 */
package com.dalnebex.android.ui.base;

import android.view.View;

class SecondActionClickListener implements View.OnClickListener {
	final SearchScrollActivity activity;
	SecondActionClickListener(SearchScrollActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.onSecondAction();
	}
	
}
