/*
 * Opens the notice screen from the notice row of the chat list header, but only for a logged-in
 * user; otherwise the shared login prompt dialog is shown and nothing is launched.
 */
package com.dalnebex.android.ui.chat;

import android.content.Intent;
import android.view.View;

import com.dalnebex.android.session.UserSession;
import com.dalnebex.android.ui.chat.notice.Activity_Notice;
import com.dalnebex.android.view.TipDialog;

class NoticeClickListener implements
		android.view.View.OnClickListener {

	final ChatListFragment chatFragment;

	NoticeClickListener(ChatListFragment fragment) {
		this.chatFragment = fragment;
	}

	@Override
	public void onClick(View view) {
		if (!UserSession.isLoggedIn(this.chatFragment
				.getActivity())) {
			TipDialog.showPromptDialog(this.chatFragment.getActivity(),
					0, 0);
		} else {
			// No extras are added, so the launched screen gets a bare intent.
			this.chatFragment.startActivity(new Intent(
					this.chatFragment.getActivity(), Activity_Notice.class));
		}

	}

}
