/*
 * Dialog button handler that calls ShareActivity.onShareStarted and then closes the dialog.
 */
package com.dalnebex.android.ui;

import android.content.DialogInterface;

class ShareStartedListener implements DialogInterface.OnClickListener {

	final ShareActivity activity;
	
	ShareStartedListener(ShareActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick( DialogInterface dialog, int which ) {
		activity.onShareStarted();
		dialog.dismiss();
	}
	
}
