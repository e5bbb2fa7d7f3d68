/*
 * Keeps a character counter and the submit button in step with the intro text; all the work
 * happens in onTextChanged, and the other two callbacks are empty.
 */
package com.dalnebex.android.ui.group;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Counts characters typed in.
 */
class GroupIntroTextWatcher implements TextWatcher {

	final ChangeGroupIntroActivity activity;

	GroupIntroTextWatcher(ChangeGroupIntroActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		String text = s.toString();
		int length = text.length();
		// The format string comes from a resource and takes the current length as its argument.
		String counter = String.format(activity.getString(2131035178), length);
		activity.counterView.setText(counter);
		// The button is enabled only above 15 characters: at 15 it stays disabled, at 16 it turns
		// on.
		if (s.length() > 15) {
			activity.submitButton.setEnabled(true);
		} else {
			activity.submitButton.setEnabled(false);
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
	
}
