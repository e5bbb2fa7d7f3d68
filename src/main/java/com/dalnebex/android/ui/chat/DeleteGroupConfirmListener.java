/*
 * OK button of the fragment's delete dialog: it deletes the long-pressed group through
 * deleteSelectedGroup and then closes the dialog.
 */
package com.dalnebex.android.ui.chat;

import android.content.DialogInterface;

class DeleteGroupConfirmListener implements 
DialogInterface.OnClickListener {

	final ChatListFragment chatFragment;

	DeleteGroupConfirmListener(ChatListFragment fragment) {
		this.chatFragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		this.chatFragment.deleteSelectedGroup();
		dialog.dismiss();
		
	}

}
