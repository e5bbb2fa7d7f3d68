/*
 * Opens a conversation when a chat-list row is tapped, passing the tapped ChatGroup to
 * ChatActivity as a serializable extra under the key ".chatgroup".
 */
package com.dalnebex.android.ui.chat;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.dalnebex.android.chat.ChatGroup;

class ChatItemClickListener implements
		android.widget.AdapterView.OnItemClickListener {

	final ChatListFragment chatFragment;

	ChatItemClickListener(ChatListFragment fragment) {
		this.chatFragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		ChatGroup group = (ChatGroup) parent.getItemAtPosition(position);

		// The header row added in createBodyView carries no data object, so getItemAtPosition
		// returns null for it and the tap is ignored.
		if (group != null) {
			Intent intent = new Intent(this.chatFragment.getActivity(),
					ChatActivity.class);

			Bundle bundle = new Bundle();
			bundle.putSerializable(".chatgroup", group);
			intent.putExtras(bundle);
			this.chatFragment.startActivity(intent);
		}
	}
}
