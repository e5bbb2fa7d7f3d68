/*
 * Handles the negative button of the dissolve confirmation dialog built by
 * GroupDetailMenuClickListener; pressing it only dismisses the dialog and starts no task.
 */
package com.dalnebex.android.ui.group;

import android.content.DialogInterface;

/**
 * Cancels to dissolve group.
 */
class DissolveGroupCancelListener implements DialogInterface.OnClickListener {

	final GroupDetailMenuClickListener listener;

	DissolveGroupCancelListener(GroupDetailMenuClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
	
}
