/*
 * Handles the negative button of the quit-group dialog built by GroupDetailMenuClickListener; it
 * only dismisses the dialog and starts no task.
 */
package com.dalnebex.android.ui.group;

import android.content.DialogInterface;

/**
 * Cancels to quit group.
 */
class QuitGroupCancelListener implements DialogInterface.OnClickListener {

	final GroupDetailMenuClickListener listener;

	QuitGroupCancelListener(GroupDetailMenuClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
