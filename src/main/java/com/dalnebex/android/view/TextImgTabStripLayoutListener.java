/*
 * One-shot layout hook: it unregisters itself on its first call, then aligns currentPosition with
 * the pager and scrolls to that tab with no offset.
 */
package com.dalnebex.android.view;

import android.view.ViewTreeObserver;

class TextImgTabStripLayoutListener implements
		ViewTreeObserver.OnGlobalLayoutListener {
	final TextImgTabStrip strip;

	TextImgTabStripLayoutListener(TextImgTabStrip paramPagerSlidingTabStrip) {
		this.strip = paramPagerSlidingTabStrip;
	}

	public void onGlobalLayout() {
		this.strip.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		this.strip.currentPosition = this.strip.pager.getCurrentItem();
		this.strip.scrollToChild(this.strip.currentPosition, 0);
	}
}
