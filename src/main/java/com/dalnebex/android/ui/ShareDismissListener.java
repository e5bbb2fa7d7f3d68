/*
 * Dialog button handler that only closes the dialog; the click never uses the stored
 * ShareActivity.
 */
package com.dalnebex.android.ui;

import android.content.DialogInterface;

class ShareDismissListener implements DialogInterface.OnClickListener {

	final ShareActivity activity;
	
	ShareDismissListener(ShareActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick( DialogInterface dialog, int which ) {
		dialog.dismiss();
	}
	
}
