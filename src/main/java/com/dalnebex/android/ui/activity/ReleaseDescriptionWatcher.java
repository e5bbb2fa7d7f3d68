/*
 * Only onTextChanged acts; the before and after callbacks are empty.
 */
package com.dalnebex.android.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.dalnebex.android.R;

/**
 * Keeps the description counter of the release form at the description's current length.
 */
class ReleaseDescriptionWatcher implements TextWatcher {
	final ActivityReleaseChuangjianActivity activity;

	ReleaseDescriptionWatcher(ActivityReleaseChuangjianActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// The length goes into the desc_count format string, so 12 typed characters show that
		// template filled with 12; length counts UTF-16 units, so some emoji count as two.
		activity.countText.setText(String.format(activity.getString(R.string.desc_count), s.length()));
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
