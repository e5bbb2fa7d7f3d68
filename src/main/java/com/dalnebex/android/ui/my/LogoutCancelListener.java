/*
 * Cancel handler for the logout dialog; it only dismisses the dialog, and the user stays logged
 * in.
 */
package com.dalnebex.android.ui.my;

import android.content.DialogInterface;

class LogoutCancelListener implements DialogInterface.OnClickListener {

	final SettingsClickListener owner;
	
	LogoutCancelListener(SettingsClickListener owner){
		this.owner = owner;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
