/*
 * Watches the group name box of ChangeGroupChatNameActivity and reacts only in onTextChanged.
 */
package com.dalnebex.android.ui.chat;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Save is enabled only while the name box holds text.
 */
class GroupNameTextWatcher implements TextWatcher {
	final ChangeGroupChatNameActivity activity;

	GroupNameTextWatcher(ChangeGroupChatNameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Any character counts, so a name made only of spaces still enables the button, and
		// clearing the box to zero length disables it.
		activity.confirmButton.setEnabled(s.length() > 0);
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
