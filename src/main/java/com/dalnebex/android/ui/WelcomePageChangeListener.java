/*
 * Keeps the activity's page indexer in step with the selected page. It attaches the activity's
 * touchListener only while page index 2, the third page, is selected, and removes it on any other
 * page.
 */
package com.dalnebex.android.ui;

class WelcomePageChangeListener extends android.support.v4.view.ViewPager.SimpleOnPageChangeListener {

	final WelcomeActivity	activity;

	WelcomePageChangeListener(WelcomeActivity activity){
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int arg0) {
		activity.indexer.setCurrentPosition(arg0);
		if (arg0 == 2) {
			activity.viewPager.setOnTouchListener(activity.touchListener);
		} else {
			activity.viewPager.setOnTouchListener(null);
		}
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
		if (arg0 == activity.pagerAdapter.getCount() - 2) {
		}
	}
}
