/*
 * On confirming a switch, reaches the activity through the held EditCardClickListener and attaches
 * shareActionListener. It then removes the stored Sina account and starts a fresh authorization,
 * so the new login's outcome flows to activity.handler before the dialog closes.
 */
package com.dalnebex.android.ui.editcard;

import android.content.DialogInterface;

class SwitchAccountConfirmListener implements DialogInterface.OnClickListener {
	final EditCardClickListener listener;
	SwitchAccountConfirmListener(EditCardClickListener listener){
		this.listener=listener;
	}
	@Override
	public void onClick(DialogInterface dialog,int which) {
		listener.activity.sinaPlatform.setPlatformActionListener(listener.activity.shareActionListener);
		listener.activity.sinaPlatform.removeAccount();
		listener.activity.sinaPlatform.authorize();
		dialog.dismiss();
	}
}
