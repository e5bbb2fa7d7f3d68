/*
 * Closes the activity's contactDialog, which is separate from indexedContactDialog, without
 * leaving the contacts screen.
 */
package com.dalnebex.android.ui.my;

import android.view.View;

class ContactDismissClickListener implements View.OnClickListener {

	final ContactAddrFriendActivity activity;

	ContactDismissClickListener(ContactAddrFriendActivity act) {
		activity = act;
	}

	@Override
	public void onClick(View v) {
		activity.contactDialog.dismiss();
	}
}
