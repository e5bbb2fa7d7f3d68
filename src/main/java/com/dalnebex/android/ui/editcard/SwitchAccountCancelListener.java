/*
 * Closes the switch-account confirmation dialog and leaves the current Sina binding as it is.
 */
package com.dalnebex.android.ui.editcard;

import android.content.DialogInterface;

class SwitchAccountCancelListener implements DialogInterface.OnClickListener {
	final EditCardClickListener listener;
	SwitchAccountCancelListener(EditCardClickListener listener){
		this.listener=listener;
	}
	@Override
	public void onClick(DialogInterface dialog,int which) {
		dialog.dismiss();
	}
}
