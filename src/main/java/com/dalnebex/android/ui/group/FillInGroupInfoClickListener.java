/*
 * Forwards a click on its view to FillInGroupInfoActivity.submit, which decides what is sent; the
 * listener keeps nothing but the activity.
 */
package com.dalnebex.android.ui.group;

import android.view.View;

/**
 * Responds to button sending clicked.
 */
class FillInGroupInfoClickListener implements View.OnClickListener {

	final FillInGroupInfoActivity activity;

	FillInGroupInfoClickListener(FillInGroupInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		activity.submit();
	}

}
