/*
 * Saves a group chat's new name by copying the edit text into the activity's groupName and
 * starting ChangeGroupChatNameTask. An empty name or a missing group id does nothing.
 */
package com.dalnebex.android.ui.chat;

import android.view.View;

import com.common.lib.util.StringUtils;

class GroupNameSaveListener implements View.OnClickListener {
	final ChangeGroupChatNameActivity activity;

	GroupNameSaveListener(ChangeGroupChatNameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.groupName = activity.nameEditText.getText().toString();
		if (!StringUtils.isEmpty(activity.groupName) && StringUtils.isNotEmpty(activity.chatGroupId))
			new ChangeGroupChatNameTask(activity).execute(new Void[0]);
	}

}
