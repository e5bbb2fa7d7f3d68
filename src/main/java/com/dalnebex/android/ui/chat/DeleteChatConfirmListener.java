/*
 * When the clear-history dialog is confirmed, runs DeleteChatTask against the owning listener's
 * activity and then dismisses the dialog.
 */
package com.dalnebex.android.ui.chat;

import android.content.DialogInterface;

class DeleteChatConfirmListener  implements DialogInterface.OnClickListener {

	final ClearHistoryClickListener owner;
	
	DeleteChatConfirmListener(ClearHistoryClickListener owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		new DeleteChatTask(owner.activity).execute();
		dialog.dismiss();
	}

}
