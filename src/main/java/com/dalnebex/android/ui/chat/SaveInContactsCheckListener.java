package com.dalnebex.android.ui.chat;

import android.widget.CompoundButton;

class SaveInContactsCheckListener implements CompoundButton.OnCheckedChangeListener{

	final GroupChatDetailActivity activity;
	SaveInContactsCheckListener(GroupChatDetailActivity activity)
	{
		this.activity = activity;
	}
	@Override
	public void onCheckedChanged(CompoundButton buttonView,boolean isChecked){
		// Each toggle starts a SaveInContactsTask with the new checked state.
		new SaveInContactsTask(activity, isChecked).execute();
	}
}
