/*
 * OK handler for the clear-chat dialog: it starts a ChatLogoutTask on the settings activity,
 * reached through the owner, and then dismisses the dialog.
 */
package com.dalnebex.android.ui.my;

import android.content.DialogInterface;

class ClearChatConfirmListener implements DialogInterface.OnClickListener{

	final SettingsClickListener owner;
	
	ClearChatConfirmListener(SettingsClickListener owner){
		this.owner = owner;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		new ChatLogoutTask(owner.activity).execute();
        dialog.dismiss();
	}

}
