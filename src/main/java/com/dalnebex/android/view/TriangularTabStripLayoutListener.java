/*
 * One-shot layout hook: it unregisters itself on its first call, then syncs currentPosition with
 * the pager and scrolls to that tab.
 */
package com.dalnebex.android.view;

import android.view.ViewTreeObserver;

class TriangularTabStripLayoutListener implements
		ViewTreeObserver.OnGlobalLayoutListener {
	final TriangularTabStripView view;

	TriangularTabStripLayoutListener(TriangularTabStripView view) {
		this.view = view;
	}

	public void onGlobalLayout() {
		this.view.getViewTreeObserver()
				.removeGlobalOnLayoutListener(this);
		this.view.currentPosition = this.view.pager
				.getCurrentItem();
		this.view.scrollToChild(this.view.currentPosition, 0);
	}
}
