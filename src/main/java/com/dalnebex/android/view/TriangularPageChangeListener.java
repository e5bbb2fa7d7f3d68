/*
 * Syncs TriangularTabStripView with its ViewPager, then forwards each event to its optional
 * pageChangeListener.
 */
package com.dalnebex.android.view;

import android.support.v4.view.ViewPager;

class TriangularPageChangeListener implements ViewPager.OnPageChangeListener {
	final TriangularTabStripView view;

	TriangularPageChangeListener(TriangularTabStripView view) {
		this.view = view;
	}

	@Override
	public void onPageSelected(int position) {
		this.view.selectedPosition = position;
		this.view.updateTabStyles();
		if (this.view.pageChangeListener != null)
			this.view.pageChangeListener.onPageSelected(position);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		// Position and offset are stored before redrawing, and scrollToChild gets the offset in
		// pixels: 0.25 of a 200 px tab gives 50.
		this.view.currentPosition = position;
		this.view.positionOffset = positionOffset;
		this.view.scrollToChild(position,
				(int) (positionOffset * this.view.tabsContainer.getChildAt(position)
						.getWidth()));
		this.view.invalidate();
		if (this.view.pageChangeListener != null)
			this.view.pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		// State 0 is SCROLL_STATE_IDLE: on settling, the strip snaps to the pager's current tab
		// with zero offset.
		if (state == 0) {
			this.view.scrollToChild(this.view.pager.getCurrentItem(), 0);
		}
		if (this.view.pageChangeListener != null)
			this.view.pageChangeListener.onPageScrollStateChanged(state);
	}
}
