/*
 * Enables the search button while the search field holds text, and disables it when the field is
 * empty.
 */
package com.dalnebex.android.ui.base;

import android.text.Editable;
import android.text.TextWatcher;

import com.dalnebex.android.R;

class SearchTextWatcher implements TextWatcher {
	final SearchScrollActivity activity;
	SearchTextWatcher(SearchScrollActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void afterTextChanged(Editable editable) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Typing one character gives length 1, which makes the button clickable in gray_4C.
		// Deleting the last character gives 0, which makes it unclickable in gray_99. Before the
		// first edit, the layout decides the button's state.
		if (s.toString().length() > 0) {
			activity.searchButton.setClickable(true);
			activity.searchButton.setTextColor(activity.getResources().getColor(R.color.gray_4C));
		} else {
			activity.searchButton.setClickable(false);
			activity.searchButton.setTextColor(activity.getResources().getColor(R.color.gray_99));
		}
	}

}
