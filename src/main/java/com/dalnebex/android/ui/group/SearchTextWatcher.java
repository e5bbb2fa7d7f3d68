package com.dalnebex.android.ui.group;

import android.text.Editable;
import android.text.TextWatcher;

class SearchTextWatcher implements TextWatcher {
	final YoumaiGroupActivity activity;

	SearchTextWatcher(YoumaiGroupActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	/**
	 * Every edit filters the groups by the whole text of the search box.
	 */
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		activity.keyword = s.toString();
		activity.filterGroups(activity.keyword);
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
