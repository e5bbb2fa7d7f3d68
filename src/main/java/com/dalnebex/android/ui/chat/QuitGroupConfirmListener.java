/*
 * OK button of the quit dialog; it starts QuitGroupTask for the parent's activity and dismisses
 * the dialog.
 */
package com.dalnebex.android.ui.chat;

import android.content.DialogInterface;

class QuitGroupConfirmListener implements DialogInterface.OnClickListener {
	
	final ActionClickListener parent;
	
	QuitGroupConfirmListener(ActionClickListener parent)
	{
		this.parent = parent;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		new QuitGroupTask(parent.activity).execute();
		dialog.dismiss();
	}
}
