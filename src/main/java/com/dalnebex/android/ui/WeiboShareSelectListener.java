/*
 * Dialog button handler that reports share channel 0 to ShareActivity.onShareChannelChosen and
 * then closes the dialog.
 */
package com.dalnebex.android.ui;

import android.content.DialogInterface;

class WeiboShareSelectListener implements DialogInterface.OnClickListener {

	final ShareActivity activity;
	
	WeiboShareSelectListener(ShareActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick( DialogInterface dialog, int which ) {
		activity.onShareChannelChosen(0);
		dialog.dismiss();
	}
	
}
