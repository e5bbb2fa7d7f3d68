/*
 * Cancel handler for the clear-cache dialog built by SettingsClickListener; it only dismisses the
 * dialog.
 */
package com.dalnebex.android.ui.my;

import android.content.DialogInterface;

class ClearCacheCancelListener implements DialogInterface.OnClickListener {

	final SettingsClickListener owner;
	
	ClearCacheCancelListener(SettingsClickListener owner){
		this.owner = owner;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
