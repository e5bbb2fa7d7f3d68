/*
 * Forwards a tap on the third action container to the activity's onThirdAction.
 */
package com.dalnebex.android.ui.base;

import android.view.View;

class ThirdActionClickListener implements View.OnClickListener {
	final SearchScrollActivity activity;
	ThirdActionClickListener(SearchScrollActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.onThirdAction();
	}
	
}
