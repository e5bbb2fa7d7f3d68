/*
 * Refreshes the activity's countText on every edit; the other two TextWatcher hooks do nothing.
 */
package com.dalnebex.android.ui.investment.seminar;

import android.text.Editable;
import android.text.TextWatcher;

import com.dalnebex.android.R;

/**
 * Keeps the detail editor's counter at the text's current length.
 */
class ContentTextWatcher implements TextWatcher {
	final Activity_SeminarEditDetailContent activity;

	ContentTextWatcher(Activity_SeminarEditDetailContent activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// s is the whole current text, so its length is the full count, not the size of the edit;
		// with 12 characters the input_count format gets 12.
		activity.countText.setText(String.format(activity.getString(R.string.input_count), s.length()));
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
