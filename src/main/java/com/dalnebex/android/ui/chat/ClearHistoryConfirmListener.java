/*
 * OK button of the clear-history dialog; it starts ClearHistoryTask for the parent's activity,
 * then dismisses the dialog.
 */
package com.dalnebex.android.ui.chat;

import android.content.DialogInterface;

class ClearHistoryConfirmListener implements DialogInterface.OnClickListener {
	final ActionClickListener parent;
	
	ClearHistoryConfirmListener(ActionClickListener parent)
	{
		this.parent = parent;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		new ClearHistoryTask(parent.activity).execute();
		dialog.dismiss();
	}
}
