/*
 * OK handler for the clear-cache dialog: it starts a ClearCacheTask on the settings activity,
 * reached through the owner, and then dismisses the dialog.
 */
package com.dalnebex.android.ui.my;

import android.content.DialogInterface;

class ClearCacheConfirmListener implements DialogInterface.OnClickListener{

	final SettingsClickListener owner;
	
	ClearCacheConfirmListener(SettingsClickListener owner){
		this.owner = owner;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		new ClearCacheTask(owner.activity).execute();
        dialog.dismiss();
	}

}
