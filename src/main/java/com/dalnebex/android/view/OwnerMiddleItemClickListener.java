/*
 * Forwards a View click to the DialogBuilder's eighthListener, passing the TipDialog and -1, the
 * same which value its sibling forwarders use.
 */
package com.dalnebex.android.view;

import android.view.View;

class OwnerMiddleItemClickListener implements View.OnClickListener {
	final DialogBuilder owner;
	private final TipDialog item;

	OwnerMiddleItemClickListener(DialogBuilder paramAlertDialogItem,
			TipDialog paramTipDialog) {
		this.owner = paramAlertDialogItem;
		this.item = paramTipDialog;
	}

	public void onClick(View paramView) {
		this.owner.eighthListener.onClick(this.item, -1);
	}
}
