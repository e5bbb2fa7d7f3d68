/*
 * Rewrites the activity's counterView with the intro's current length after each text change. The
 * before and after callbacks do nothing.
 */
package com.dalnebex.android.ui.group;

import android.text.Editable;
import android.text.TextWatcher;

import com.dalnebex.android.R;

/**
 * Counts characters typed into the new group's intro.
 */
class FillInIntroTextWatcher implements TextWatcher {
	final FillInGroupInfoActivity activity;

	FillInIntroTextWatcher(FillInGroupInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// The count comes from s.length(), so cleared text shows 0. It is formatted with the
		// group_announcement_char_count string.
		activity.counterView.setText(String.format(activity.getString(R.string.group_announcement_char_count), s.length()));
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
