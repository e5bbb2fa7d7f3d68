/*
 * Dialog button handler that calls ShareActivity.onShareCancelled and then closes the dialog.
 */
package com.dalnebex.android.ui;

import android.content.DialogInterface;

class ShareCancelledListener implements DialogInterface.OnClickListener {

	final ShareActivity activity;
	
	ShareCancelledListener(ShareActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick( DialogInterface dialog, int which ) {
		activity.onShareCancelled();
		dialog.dismiss();
	}
	
}
