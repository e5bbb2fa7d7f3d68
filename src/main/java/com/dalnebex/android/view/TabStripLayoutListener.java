/*
 * One-shot layout hook: it unregisters itself on its first call, then aligns the strip's
 * currentPosition with the pager and scrolls to that tab with no offset.
 */
package com.dalnebex.android.view;

import android.view.ViewTreeObserver;

class TabStripLayoutListener implements
		ViewTreeObserver.OnGlobalLayoutListener {
	final PagerSlidingTabStrip strip;

	TabStripLayoutListener(PagerSlidingTabStrip paramPagerSlidingTabStrip) {
		this.strip = paramPagerSlidingTabStrip;
	}

	public void onGlobalLayout() {
		this.strip.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		this.strip.currentPosition = this.strip.pager.getCurrentItem();
		this.strip.scrollToChild(this.strip.currentPosition, 0);
	}
}
