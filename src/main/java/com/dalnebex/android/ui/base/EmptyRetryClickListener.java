/*
 * On tap, switches the fragment to its loading state and reloads the first page.
 */
package com.dalnebex.android.ui.base;

import android.view.View;

class EmptyRetryClickListener implements View.OnClickListener {
	final PullListFragment fragment;
	EmptyRetryClickListener(PullListFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		fragment.showLoading();
		fragment.loadData(true);
	}
	
}
