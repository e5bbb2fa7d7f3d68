package com.dalnebex.android.ui.chat;

import android.widget.CompoundButton;

class TopCheckListener implements CompoundButton.OnCheckedChangeListener{

	final GroupChatDetailActivity activity;
	TopCheckListener(GroupChatDetailActivity activity)
	{
		this.activity = activity;
	}
	@Override
	public void onCheckedChanged(CompoundButton buttonView,boolean isChecked){
		// Each toggle starts a GroupChatDetailMuteTask with the new checked state.
		new GroupChatDetailMuteTask(activity, isChecked).execute();
	}
}
