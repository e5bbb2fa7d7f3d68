/*
 * Copies the top toggle's checked state straight into the activity's chatGroup through setTop,
 * without starting any task.
 */
package com.dalnebex.android.ui.chat;

import android.widget.CompoundButton;

class TopToggleListener implements CompoundButton.OnCheckedChangeListener {

	final ChatDetailActivity activity;
	
	TopToggleListener(ChatDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		activity.chatGroup.setTop(isChecked);
	}

}
