/*
 * Dialog button handler that dismisses the dialog and then finishes the whole contacts activity.
 */
package com.dalnebex.android.ui.my;

import android.content.DialogInterface;

class ContactDialogCancelListener implements DialogInterface.OnClickListener {

	final ContactAddrFriendActivity activity;

	ContactDialogCancelListener(ContactAddrFriendActivity act) {
		activity = act;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.finish();
	}
}
