/*
 * Dialog button handler that calls ShareActivity.onShareSucceeded and then closes the dialog.
 */
package com.dalnebex.android.ui;

import android.content.DialogInterface;

class ShareSucceededListener implements DialogInterface.OnClickListener {

	final ShareActivity activity;
	
	ShareSucceededListener(ShareActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick( DialogInterface dialog, int which ) {
		activity.onShareSucceeded();
		dialog.dismiss();
	}
	
}
