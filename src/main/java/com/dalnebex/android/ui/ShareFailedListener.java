/*
 * Dialog button handler that calls ShareActivity.onShareFailed and then closes the dialog.
 */
package com.dalnebex.android.ui;

import android.content.DialogInterface;

class ShareFailedListener implements DialogInterface.OnClickListener {

	final ShareActivity activity;
	
	ShareFailedListener(ShareActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick( DialogInterface dialog, int which ) {
		activity.onShareFailed();
		dialog.dismiss();
	}
	
}
