/*
 * Syncs TextImgTabStrip with its ViewPager and forwards each event to the strip's optional
 * pageChangeListener.
 */
package com.dalnebex.android.view;

import android.support.v4.view.ViewPager;

class TextImgPageChangeListener implements ViewPager.OnPageChangeListener {
	final TextImgTabStrip strip;

	TextImgPageChangeListener(TextImgTabStrip paramPagerSlidingTabStrip) {
		this.strip = paramPagerSlidingTabStrip;
	}

	@Override
	public void onPageSelected(int paramInt) {
		this.strip.selectedPosition = paramInt;
		this.strip.updateTabStyles();
		if (this.strip.pageChangeListener != null)
			this.strip.pageChangeListener.onPageSelected(paramInt);
	}

	@Override
	public void onPageScrolled(int paramInt1, float paramFloat, int paramInt2) {
		this.strip.currentPosition = paramInt1;
		this.strip.positionOffset = paramFloat;
		// The strip scrolls, redraws and forwards only when a tab exists at this position; the
		// position and offset are stored before the check either way, and a missing tab also means
		// the outer listener gets no onPageScrolled.
		if (this.strip.tabsContainer != null && this.strip.tabsContainer.getChildAt(
				paramInt1) != null) {
			this.strip.scrollToChild(paramInt1,
					(int) (paramFloat * this.strip.tabsContainer.getChildAt(paramInt1)
							.getWidth()));
			this.strip.invalidate();
			if (this.strip.pageChangeListener != null)
				this.strip.pageChangeListener
						.onPageScrolled(paramInt1, paramFloat,
								paramInt2);
		}
	}

	@Override
	public void onPageScrollStateChanged(int paramInt) {
		// State 0 is SCROLL_STATE_IDLE: when scrolling stops, the strip snaps to the pager's
		// current tab.
		if (paramInt == 0)
			this.strip.scrollToChild(this.strip.pager.getCurrentItem(), 0);
		if (this.strip.pageChangeListener != null)
			this.strip.pageChangeListener.onPageScrollStateChanged(paramInt);
	}
}
