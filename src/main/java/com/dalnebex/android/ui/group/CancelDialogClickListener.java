/*
 * Closes the member action menu dialog held by GroupMembersActivity without running any action.
 */
package com.dalnebex.android.ui.group;

import android.view.View;

class CancelDialogClickListener implements View.OnClickListener {
	final GroupMembersActivity activity;

	CancelDialogClickListener(GroupMembersActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.menuDialog.dismiss();
	}
}
