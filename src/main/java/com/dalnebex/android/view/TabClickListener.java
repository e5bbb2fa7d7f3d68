/*
 * Click handler for one tab: it moves the strip's ViewPager to the position fixed when the
 * listener was created.
 */
package com.dalnebex.android.view;

import android.view.View;

class TabClickListener implements View.OnClickListener {
	private final int position;
	final PagerSlidingTabStrip strip;

	TabClickListener(PagerSlidingTabStrip paramPagerSlidingTabStrip,
			int paramInt) {
		this.strip = paramPagerSlidingTabStrip;
		this.position = paramInt;
	}

	public void onClick(View paramView) {
		this.strip.pager.setCurrentItem(this.position);
	}
}
