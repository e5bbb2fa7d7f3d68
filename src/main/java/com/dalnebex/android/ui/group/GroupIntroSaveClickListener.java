/*
 * On save, copies the input text into the activity's draft and starts ChangeGroupIntroTask only
 * for a draft of at least 15 characters.
 */
package com.dalnebex.android.ui.group;

import android.view.View;

import com.common.lib.util.StringUtils;

/**
 * Responds to save button clicked.
 */
class GroupIntroSaveClickListener implements View.OnClickListener {

	final ChangeGroupIntroActivity activity;

	GroupIntroSaveClickListener(ChangeGroupIntroActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.draft = activity.inputField.getText().toString();
		// An empty draft does nothing.
		if (StringUtils.isNotEmpty(activity.draft)) {
			// A 14-character draft returns here; 15 characters or more goes on to the task.
			if (activity.draft.length() < 15) {
				return;
			}
			new ChangeGroupIntroTask(activity).execute();
		}
	}
	
}
