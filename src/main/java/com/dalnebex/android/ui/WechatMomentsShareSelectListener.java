/*
 * Dialog button handler that reports share channel 2 to ShareActivity.onShareChannelChosen and
 * then closes the dialog.
 */
package com.dalnebex.android.ui;

import android.content.DialogInterface;

class WechatMomentsShareSelectListener implements DialogInterface.OnClickListener {

	final ShareActivity activity;
	
	WechatMomentsShareSelectListener(ShareActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick( DialogInterface dialog, int which ) {
		activity.onShareChannelChosen(2);
		dialog.dismiss();
	}
	
}
