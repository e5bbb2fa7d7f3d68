/*
 * Page-change listener for Activity_Welcome. It moves the indicator dot and attaches the swipe
 * touch listener only on the last page. It also shows finishLayout on the last page unless the
 * tour came from the about screen.
 */
package com.dalnebex.android.ui.welcome;

import android.support.v4.view.ViewPager;
import android.view.View;

class GuidePageChangeListener extends ViewPager.SimpleOnPageChangeListener {

    final Activity_Welcome activity;

    GuidePageChangeListener(Activity_Welcome activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        activity.indexer.setCurrentPosition(position);
        // Index 4 is the last of the five guide pages; other pages clear the listener so touches
        // pass untouched.
        if(position == 4){
            activity.viewPager.setOnTouchListener(activity.touchListener);
        }else{
            activity.viewPager.setOnTouchListener(null);
        }
        if (activity.fromAbout) {
            activity.finishLayout.setVisibility(View.INVISIBLE);
        } else {
            if (position == activity.guideImages.length - 1) {
                activity.finishLayout.setVisibility(View.VISIBLE);
            } else {
                activity.finishLayout.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

}
