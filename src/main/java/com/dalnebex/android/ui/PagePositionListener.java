/*
 * Keeps the page counter in step with the pager. On each page change it shows the 1-based position
 * and the total, so position 2 of 5 pictures reads "3 / 5". Scroll events need no action.
 */
package com.dalnebex.android.ui;

import android.support.v4.view.ViewPager.OnPageChangeListener;

/**
 * 页面切换监听器<br>
 */
class PagePositionListener implements OnPageChangeListener{
	final ShowPictureActivity activity;
    
    PagePositionListener(ShowPictureActivity activity){
    	this.activity=activity;
    }
	
	@Override
	public void onPageScrollStateChanged(int state) {
		
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		
	}

	@Override
	public void onPageSelected(int position) {
		if(activity.pictures!=null){
			activity.pageIndicator.setText((position+1)
					+ " / " + activity.pictures.size());
		}
	}

}
