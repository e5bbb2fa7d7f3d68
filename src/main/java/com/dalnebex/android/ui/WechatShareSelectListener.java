/*
 * Dialog button handler that reports share channel 1 to ShareActivity.onShareChannelChosen and
 * then closes the dialog.
 */
package com.dalnebex.android.ui;

import android.content.DialogInterface;

class WechatShareSelectListener implements DialogInterface.OnClickListener {

	final ShareActivity activity;
	
	WechatShareSelectListener(ShareActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick( DialogInterface dialog, int which ) {
		activity.onShareChannelChosen(1);
		dialog.dismiss();
	}
	
}
