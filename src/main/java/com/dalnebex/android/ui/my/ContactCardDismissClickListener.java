/*
 * Closes the activity's indexedContactDialog when the attached view is clicked; the activity
 * itself stays open.
 */
package com.dalnebex.android.ui.my;

import android.view.View;

class ContactCardDismissClickListener implements View.OnClickListener {

	final ContactAddrFriendActivity activity;

	ContactCardDismissClickListener(ContactAddrFriendActivity act) {
		activity = act;
	}

	@Override
	public void onClick(View arg0) {
		activity.indexedContactDialog.dismiss();
	}
}
