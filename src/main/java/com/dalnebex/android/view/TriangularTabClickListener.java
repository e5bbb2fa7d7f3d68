/*
 * Moves the pager to the captured position and notifies tabSelectedListener; selectedTab is
 * recorded only when that listener is set.
 */
package com.dalnebex.android.view;

import android.view.View;

class TriangularTabClickListener implements View.OnClickListener {
	private final int position;
	final TriangularTabStripView view;

	TriangularTabClickListener(TriangularTabStripView paramTriangularTabStripView,
			int paramInt) {
		this.view = paramTriangularTabStripView;
		this.position = paramInt;
	}

	public void onClick(View v) {
		view.pager.setCurrentItem(this.position);
		if (view.tabSelectedListener != null) {
			view.tabSelectedListener.onTabSelected(position);
			view.selectedTab = position;
		}
	}
}
