/*
 * Syncs PagerSlidingTabStrip with its ViewPager, then forwards every event to the strip's optional
 * pageChangeListener.
 */
package com.dalnebex.android.view;

import android.support.v4.view.ViewPager;

class PagerTabStripPageChangeListener implements ViewPager.OnPageChangeListener {
	PagerSlidingTabStrip strip;

	@Override
	public void onPageSelected(int paramInt) {
		this.strip.selectedPosition = paramInt;
		this.strip.updateTabStyles();
		if (this.strip.pageChangeListener != null)
			this.strip.pageChangeListener.onPageSelected(paramInt);
	}

	@Override
	public void onPageScrolled(int paramInt1, float paramFloat, int paramInt2) {
		// The scroll offset is a fraction of the current tab's width: an offset of 0.5 over a 120
		// px tab calls scrollToChild with that tab and 60.
		this.strip.currentPosition = paramInt1;
		this.strip.positionOffset = paramFloat;
		this.strip.scrollToChild(
				paramInt1,
				(int) (paramFloat * this.strip.tabsContainer.getChildAt(paramInt1)
						.getWidth()));
		this.strip.invalidate();
		if (this.strip.pageChangeListener != null)
			this.strip.pageChangeListener.onPageScrolled(paramInt1,
					paramFloat, paramInt2);
	}

	@Override
	public void onPageScrollStateChanged(int paramInt) {
		// State 0 is SCROLL_STATE_IDLE: once scrolling settles, the strip snaps to the current tab
		// with no offset.
		if (paramInt == 0)
			this.strip.scrollToChild(this.strip.pager.getCurrentItem(), 0);
		if (this.strip.pageChangeListener != null)
			this.strip.pageChangeListener.onPageScrollStateChanged(paramInt);
	}
}
