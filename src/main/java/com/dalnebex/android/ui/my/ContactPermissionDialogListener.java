/*
 * On confirmation, records "1" under a cache key ending in the account id, starts
 * ContactActionTask with argument 1, then dismisses the dialog.
 */
package com.dalnebex.android.ui.my;

import android.content.DialogInterface;

import com.common.lib.util.CacheUtils;
import com.dalnebex.android.session.UserSession;

class ContactPermissionDialogListener implements DialogInterface.OnClickListener {

	final ContactAddrFriendActivity activity;

	ContactPermissionDialogListener(ContactAddrFriendActivity act) {
		activity = act;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		CacheUtils.save(activity, "1", "local_contact_isflag" + UserSession.getAccountId(activity));
		new ContactActionTask(activity, 1).execute();
		dialog.dismiss();
	}
}
