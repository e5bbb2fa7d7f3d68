/*
 * Switches the group list into search mode by setting the searching flag, turning the root
 * background white and swapping the search bar for the search text field.
 */
package com.dalnebex.android.ui.group;

import android.view.View;

import com.dalnebex.android.R;

class ShowSearchBarClickListener implements View.OnClickListener {
	final YoumaiGroupActivity activity;

	ShowSearchBarClickListener(YoumaiGroupActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.searching = true;
		activity.rootLayout.setBackgroundColor(activity.getResources().getColor(R.color.white));
		activity.searchBar.setVisibility(View.GONE);
		activity.searchEdit.setVisibility(View.VISIBLE);
	}
}
