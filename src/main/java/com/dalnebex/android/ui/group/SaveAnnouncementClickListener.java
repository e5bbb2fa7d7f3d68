/*
 * Copies the editor text into the activity's draft and starts ChangeAnnouncementTask only when
 * that text is non-empty; a tap with empty text does nothing.
 */
package com.dalnebex.android.ui.group;

import android.view.View;

import com.common.lib.util.StringUtils;

class SaveAnnouncementClickListener implements View.OnClickListener {
	final ChangeAnnouncementActivity activity;

	SaveAnnouncementClickListener(ChangeAnnouncementActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.draft = activity.inputField.getText().toString();
		if (StringUtils.isNotEmpty(activity.draft)) {
			new ChangeAnnouncementTask(activity).execute();
		}
	}
}
