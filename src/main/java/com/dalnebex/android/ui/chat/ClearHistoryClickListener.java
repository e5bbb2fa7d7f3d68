/*
 * Shows a confirmation dialog when the clear-history view on the chat detail screen is tapped. Its
 * OK button hands off to DeleteChatConfirmListener and its cancel button to DismissDialogListener.
 * Both are given this listener so they can reach the activity.
 */
package com.dalnebex.android.ui.chat;

import android.view.View;

import com.dalnebex.android.R;
import com.dalnebex.android.view.AlertDialogBuilder;

class ClearHistoryClickListener implements View.OnClickListener {

	final ChatDetailActivity activity;
	
	ClearHistoryClickListener(ChatDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Only the clear-history view's id builds a dialog; taps from any other view id fall to
		// the default branch and are ignored.
		switch (v.getId()) {
			case R.id.tv_clearhistory_chatdetail:				
				AlertDialogBuilder builder = new AlertDialogBuilder(activity);
		        builder.setMessage("是否清空聊天记录？");
		        builder.setPositiveButton(android.R.string.ok, new DeleteChatConfirmListener(this));
		        builder.setNegativeButton(android.R.string.cancel, new DismissDialogListener(this));
		        
		        builder.create().show();				
				break;
			default:
				break;
		}

	}

}
