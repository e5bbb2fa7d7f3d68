/*
 * Sets up the four contact tabs, each a Nav with an id and a title string, and binds them through
 * a NavPagerAdapter to the view pager and the tab strip.
 */
package com.dalnebex.android.ui.contactscircle.dynamic;

import com.dalnebex.android.R;

import com.dalnebex.android.bean.main.Nav;
import com.dalnebex.android.ui.base.TabStripFragment;

import java.util.ArrayList;

public class ContactsTabFragment extends TabStripFragment {

	/**
	 * Holds the same id as the first tab built in buildNavs.
	 */
	public static String defaultNavId = "015003";
	private ArrayList<Nav> navs;
	private NavPagerAdapter pagerAdapter;

	private ArrayList<Nav> buildNavs() {
		ArrayList<Nav> navs = new ArrayList<Nav>();
		navs.add(new Nav("015003", getString(R.string.common_list)));
		navs.add(new Nav("015001", getString(R.string.recommend_list)));
		navs.add(new Nav("015005", getString(R.string.calendar)));
		navs.add(new Nav("015004", getString(R.string.report_search)));
		return navs;
	}

	@Override
	protected void setupViews() {
		navs = buildNavs();
		pagerAdapter = new NavPagerAdapter(this, getChildFragmentManager(),
				navs);
		getViewPager().setAdapter(pagerAdapter);
		// Keeps one page on each side of the current one created; pages further away may be
		// destroyed and rebuilt.
		getViewPager().setOffscreenPageLimit(1);
		getTabStrip().setViewPager(getViewPager());
	}

}
