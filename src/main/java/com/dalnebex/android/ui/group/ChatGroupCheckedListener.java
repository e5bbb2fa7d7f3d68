package com.dalnebex.android.ui.group;

import android.widget.CompoundButton;

/**
 * Updates the option on the group after it changes.
 */
class ChatGroupCheckedListener implements CompoundButton.OnCheckedChangeListener {

	final GroupDetailActivity activity;

	ChatGroupCheckedListener(GroupDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Only changes the group held in memory; nothing is sent or saved here.
		activity.chatGroup.setTop(isChecked);
	}

}
