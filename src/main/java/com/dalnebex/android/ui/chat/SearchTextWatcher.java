package com.dalnebex.android.ui.chat;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Every edit filters the list of the screen it is attached to by the whole text of the search
 * box: the friends of ChooseFriendsActivity or the chats of ShareToChatActivity.
 */
class SearchTextWatcher implements TextWatcher {
	final ChooseFriendsActivity friendsActivity;
	final ShareToChatActivity chatActivity;

	SearchTextWatcher(ChooseFriendsActivity activity) {
		this.friendsActivity = activity;
		this.chatActivity = null;
	}

	SearchTextWatcher(ShareToChatActivity activity) {
		this.friendsActivity = null;
		this.chatActivity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		if (friendsActivity != null) {
			friendsActivity.searchKeyword = s.toString();
			friendsActivity.filterFriends(friendsActivity.searchKeyword, false);
		} else {
			chatActivity.keyword = s.toString();
			chatActivity.filterChats(chatActivity.keyword);
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
