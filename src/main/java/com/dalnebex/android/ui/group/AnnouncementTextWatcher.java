/*
 * Keeps the announcement editor's character counter and submit button in step with the text as the
 * user types, writing straight into fields of the owning ChangeAnnouncementActivity.
 */
package com.dalnebex.android.ui.group;

import android.text.Editable;
import android.text.TextWatcher;

import com.dalnebex.android.R;

class AnnouncementTextWatcher implements TextWatcher {
	final ChangeAnnouncementActivity activity;

	AnnouncementTextWatcher(ChangeAnnouncementActivity activity) {
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		String text = s.toString();
		// The length goes into the R.string.counter format on every change, so typing three
		// characters passes 3 to it.
		activity.counterView.setText(String.format(activity.getString(R.string.counter), text.length()));
		if (s.length() > 0) {
			activity.submitButton.setEnabled(true);
		} else {
			activity.submitButton.setEnabled(false);
		}
	}
}
