/*
 * On every change of the notification toggle, starts an UpdateChatOptionTask with the new checked
 * state, including changes made through setChecked.
 */
package com.dalnebex.android.ui.chat;

import android.widget.CompoundButton;

class NotifyToggleListener implements CompoundButton.OnCheckedChangeListener {

	final ChatDetailActivity activity;
	
	NotifyToggleListener(ChatDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		
		new UpdateChatOptionTask(activity, isChecked).execute();

	}

}
