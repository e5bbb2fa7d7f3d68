package com.dalnebex.android.ui;

import android.content.DialogInterface;

class ShareSelectListener2 implements DialogInterface.OnClickListener {

	final ShareActivity activity;
	
	ShareSelectListener2(ShareActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick( DialogInterface dialog, int which ) {
		// Reports channel 2 as the chosen share channel, then closes the dialog.
		activity.onShareChannelChosen(2);
		dialog.dismiss();
	}
	
}
