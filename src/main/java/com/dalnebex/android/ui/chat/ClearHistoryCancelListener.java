/*
 * Cancel button of the clear-history dialog; it only dismisses the dialog and never uses parent.
 */
package com.dalnebex.android.ui.chat;

import android.content.DialogInterface;

class ClearHistoryCancelListener implements DialogInterface.OnClickListener{
	final ActionClickListener parent;
	
	ClearHistoryCancelListener(ActionClickListener parent)
	{
		this.parent = parent;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		 dialog.dismiss();
	}
}
