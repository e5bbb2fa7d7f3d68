/*
 * Handles the positive button of the quit-group dialog: it starts a GroupDismissTask for the menu
 * listener's activity, then dismisses the dialog.
 */
package com.dalnebex.android.ui.group;

import android.content.DialogInterface;

/**
 * Confirms to quit group.
 */
class QuitGroupConfirmListener implements DialogInterface.OnClickListener {
	
	final GroupDetailMenuClickListener listener;

	QuitGroupConfirmListener(GroupDetailMenuClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		new GroupDismissTask(listener.activity).execute(new Void[0]);
		dialog.dismiss();
	}
}
