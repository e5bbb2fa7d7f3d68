/*
 * Builds the two circle tabs, recommended and all, each with a nav id and a selector drawable for
 * its icon. It then binds them through a CircleTabAdapter on the child fragment manager to the
 * view pager and the tab strip.
 */
package com.dalnebex.android.ui.contactscircle.circle;

import com.dalnebex.android.R;

import com.dalnebex.android.bean.main.Nav;
import com.dalnebex.android.ui.base.TabStripFragment;

import java.util.ArrayList;

public class CircleTabFragment extends TabStripFragment {

	private ArrayList<Nav> navs;
    private String tag = "Circle";
	private CircleTabAdapter pagerAdapter;

	public static CircleTabFragment newInstance() {
		return new CircleTabFragment();
	}

	private ArrayList<Nav> buildNavs() {
		String str = "circle_tj";
		Nav localNav1 = new Nav(str, getString(R.string.recommend));
		localNav1.setResId(R.drawable.circle_nav_tj_selector);
		Nav localNav2 = new Nav("circle_all", getString(R.string.all));
		localNav2.setResId(R.drawable.circle_nav_all_selector);
		ArrayList<Nav> navs = new ArrayList<Nav>();
		navs.add(localNav1);
		navs.add(localNav2);
		return navs;
	}

	@Override
	protected void setupViews() {
		navs = buildNavs();
		pagerAdapter = new CircleTabAdapter(this, getChildFragmentManager(),
				navs);
		getViewPager().setAdapter(pagerAdapter);
		// An offscreen limit equal to the tab count, here 2, keeps both pages created while the
		// user swipes between them.
		getViewPager().setOffscreenPageLimit(this.navs.size());
		getTabStrip().setViewPager(getViewPager());
	}

}
