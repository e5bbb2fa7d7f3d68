/*
 * Cancel button of the delete dialog. It only closes the dialog, and the stored selection stays
 * until the next long press overwrites it.
 */
package com.dalnebex.android.ui.chat;

import android.content.DialogInterface;

class DialogDismissListener implements 
DialogInterface.OnClickListener {

	final ChatListFragment chatFragment;

	DialogDismissListener(ChatListFragment fragment) {
		this.chatFragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		
	}

}
