/*
 * Cancel button of the quit dialog; it only dismisses the dialog and never uses parent.
 */
package com.dalnebex.android.ui.chat;

import android.content.DialogInterface;

class QuitCancelListener implements DialogInterface.OnClickListener {
	
	final ActionClickListener parent;
	
	QuitCancelListener(ActionClickListener parent)
	{
		this.parent = parent;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		 dialog.dismiss();
	}
}
