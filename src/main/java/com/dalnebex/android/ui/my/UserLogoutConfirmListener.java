/*
 * OK handler for the logout dialog: it starts LogoutTask on the settings activity, makes the push
 * calls, then dismisses the dialog.
 */
package com.dalnebex.android.ui.my;

import android.content.DialogInterface;

import com.tencent.android.tpush.XGPushManager;

class UserLogoutConfirmListener implements DialogInterface.OnClickListener{

	final SettingsClickListener owner;
	
	UserLogoutConfirmListener(SettingsClickListener owner){
		this.owner = owner;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// LogoutTask runs asynchronously, so the push calls below do not wait for it to finish.
		new LogoutTask(owner.activity).execute();
		XGPushManager.registerPush(owner.activity, "*"); //账号解绑
		XGPushManager.unregisterPush(owner.activity);
        dialog.dismiss();
	}

}
