/*
 * Starts an OptionSettingTask with the new checked state each time the bound switch changes, so
 * each toggle starts its own task.
 */
package com.dalnebex.android.ui.group;

import android.widget.CompoundButton;

/**
 * Saves the option after it changes.
 */
class GroupFlagToggleListener implements CompoundButton.OnCheckedChangeListener {

	final GroupDetailActivity activity;

	GroupFlagToggleListener(GroupDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, final boolean isChecked) {
		new OptionSettingTask(activity, isChecked).execute(new Void[0]);
	}

}
