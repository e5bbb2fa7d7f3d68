/*
 * Reacts to the chat broadcasts registered in ChatListFragment.onStart. New-message and
 * refresh-complete actions trigger a quiet reload of the list with no progress dialog. The four
 * connection-status actions are passed, together with the fragment's title, to
 * CommonUtils.getStatusText.
 */
package com.dalnebex.android.ui.chat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dalnebex.android.utils.CommonUtils;

class ChatStatusReceiver extends
		BroadcastReceiver {

	final ChatListFragment chatFragment;

	ChatStatusReceiver(ChatListFragment fragment) {
		this.chatFragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// A null action matches none of the branches, because every test calls equals on the
		// constant side.
		String action = intent.getAction();
		if (("chat.newmessage_pro".equals(action))
				&& ("004002"
						.equals("004001")))
			this.chatFragment.loadChatList(false);
		else if (("chat.newmessage_cus"
				.equals(action))
				&& ("004002"
						.equals("004002")))
			this.chatFragment.loadChatList(false);
		else if ("com.dalnebex.android004002refresh_list_complete"
				.equals(action))
			this.chatFragment.loadChatList(false);
		else if ("com.dalnebex.android004002chat_status_network_null"
				.equals(action)
				|| "com.dalnebex.android004002chat_status_try_login"
						.equals(action)
				|| "com.dalnebex.android004002chat_status_service_unavailable"
						.equals(action)
				|| 
						"com.dalnebex.android004002chat_status_normal"
						.equals(action)) {
			CommonUtils.getStatusText(this.chatFragment.getActivity(),
					action, this.chatFragment.title);
		}
	}
}
