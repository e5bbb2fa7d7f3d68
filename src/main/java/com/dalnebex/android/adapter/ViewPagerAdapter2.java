/*
 * Pages a fixed list of prebuilt views in a ViewPager. instantiateItem adds the view at a position
 * to the pager and returns that same view as the page key, and destroyItem removes it.
 * isViewFromObject compares by identity, so each page key is its own view. getCount follows the
 * list size.
 */
package com.dalnebex.android.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class ViewPagerAdapter2 extends PagerAdapter {

	private List<View> views = new ArrayList<View>();

	public ViewPagerAdapter2(List<View> views) {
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
	public boolean isViewFromObject(View container, Object object) {
		return container == object;
	}

	@Override
	public int getCount() {
		return views.size();
	}
}
