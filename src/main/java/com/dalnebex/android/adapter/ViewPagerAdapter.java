/*
 * Pages a fixed list of prebuilt views in a ViewPager. Each page is added to the pager as it is
 * and removed when the pager drops it. The view itself serves as the page key.
 */
package com.dalnebex.android.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

public class ViewPagerAdapter extends PagerAdapter {
    //界面列表
    private List<View> views;


    public ViewPagerAdapter() {}

    public ViewPagerAdapter(List<View> views) {
        super();
        this.views = views;
    }

    @Override
    public Object instantiateItem(View container, int position) {
        ((ViewPager) container).addView(views.get(position));
        return views.get(position);
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView(views.get(position));
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // This identity check works because instantiateItem returns the same view it adds.
        return arg0 == arg1;
    }


}
