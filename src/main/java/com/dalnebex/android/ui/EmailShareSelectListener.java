/*
 * Dialog button handler that reports share channel 3 to ShareActivity.onShareChannelChosen and
 * then closes the dialog.
 */
package com.dalnebex.android.ui;

import android.content.DialogInterface;

class EmailShareSelectListener implements DialogInterface.OnClickListener {

	final ShareActivity activity;
	
	EmailShareSelectListener(ShareActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick( DialogInterface dialog, int which ) {
		activity.onShareChannelChosen(3);
		dialog.dismiss();
	}
	
}
