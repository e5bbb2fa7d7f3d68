/*
 * Forwards a View click to the DialogBuilder's seventhListener, passing the TipDialog and -1, the
 * value of BUTTON_POSITIVE.
 */
package com.dalnebex.android.view;

import android.view.View;

class OwnerLeftItemClickListener implements View.OnClickListener {
	private final TipDialog item;
	final DialogBuilder owner;

	OwnerLeftItemClickListener(DialogBuilder paramAlertDialogItem,
			TipDialog paramTipDialog) {
		this.owner = paramAlertDialogItem;
		this.item = paramTipDialog;
	}

	public void onClick(View paramView) {
		this.owner.seventhListener.onClick(this.item, -1);
	}
}
