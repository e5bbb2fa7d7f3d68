/*
 * Stores the checkbox state as the top flag on the shared chatGroup; this happens locally only,
 * with no server call.
 */
package com.dalnebex.android.ui.chat;

import android.widget.CompoundButton;

class ChatSettingCheckListener implements CompoundButton.OnCheckedChangeListener {

	final GroupChatDetailActivity activity;
	ChatSettingCheckListener(GroupChatDetailActivity activity)
	{
		this.activity = activity;
	}
	@Override
	public void onCheckedChanged(CompoundButton buttonView,boolean isChecked){
		activity.chatGroup.setTop(isChecked);
	}
}
