/*
 * Handles the positive button of the dissolve confirmation dialog: it starts a GroupQuitTask for
 * the activity held by the menu listener, then dismisses the dialog.
 */
package com.dalnebex.android.ui.group;

import android.content.DialogInterface;

/**
 * Confirms to dissolve group.
 */
class DissolveGroupConfirmListener implements DialogInterface.OnClickListener {
	
	final GroupDetailMenuClickListener listener;

	DissolveGroupConfirmListener(GroupDetailMenuClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		new GroupQuitTask(listener.activity).execute(new Void[0]);
		dialog.dismiss();
	}

}
