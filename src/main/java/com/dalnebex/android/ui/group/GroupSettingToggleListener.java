/*
 * Starts an AnnouncementTopTask with the new checked state each time the bound switch changes, so
 * each toggle starts its own task.
 */
package com.dalnebex.android.ui.group;

import android.widget.CompoundButton;

/**
 * Saves the option after it changes.
 */
class GroupSettingToggleListener implements CompoundButton.OnCheckedChangeListener {

	final GroupDetailActivity activity;

	GroupSettingToggleListener(GroupDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, final boolean isChecked) {
		new AnnouncementTopTask(activity, isChecked).execute(new Void[0]);
	}
	
}
