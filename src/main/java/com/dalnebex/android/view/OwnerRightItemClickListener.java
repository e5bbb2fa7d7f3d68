/*
 * Forwards a View click to the DialogBuilder's ninthListener with the TipDialog and -1, so a
 * shared listener cannot tell these forwarders apart by which.
 */
package com.dalnebex.android.view;

import android.view.View;

class OwnerRightItemClickListener implements View.OnClickListener {
	final DialogBuilder owner;
	private final TipDialog item;

	OwnerRightItemClickListener(DialogBuilder paramAlertDialogItem,
			TipDialog paramAlertDialog) {
		this.owner = paramAlertDialogItem;
		this.item = paramAlertDialog;
	}

	public void onClick(View paramView) {
		this.owner.ninthListener.onClick(this.item, -1);
	}
}
