/*
 * Cancel handler for the clear-chat dialog built by SettingsClickListener; it only dismisses the
 * dialog.
 */
package com.dalnebex.android.ui.my;

import android.content.DialogInterface;

class ClearChatCancelListener implements DialogInterface.OnClickListener {

	final SettingsClickListener owner;
	
	ClearChatCancelListener(SettingsClickListener owner){
		this.owner = owner;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
