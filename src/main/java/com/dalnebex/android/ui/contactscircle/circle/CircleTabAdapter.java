/*
 * Feeds the circle tab pager from a list of Nav items, one page per item, in list order, with tab
 * titles and icons taken from the same items.
 */
package com.dalnebex.android.ui.contactscircle.circle;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.dalnebex.android.bean.main.Nav;
import com.dalnebex.android.view.TabIconProvider;

import java.util.ArrayList;

class CircleTabAdapter extends FragmentPagerAdapter implements TabIconProvider {

	private ArrayList<Nav> navs;
	final CircleTabFragment host;

	public CircleTabAdapter(CircleTabFragment CircleTabFragment, FragmentManager fm,
			ArrayList navs) {
		super(fm);
		host = CircleTabFragment;
		this.navs = navs;
	}

	/**
	 * Each page is a CircleListFragment built from the nav id at the same position, so page, title
	 * and icon stay aligned as long as they read the same list.
	 */
	@Override
	public Fragment getItem(int position) {
		return CircleListFragment.newInstance(navs.get(position).getNavId());
	}

	@Override
	public int getCount() {
		return navs.size();
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return navs.get(position).getNavName();
	}

	@Override
	public int getIconResource(int position) {
		return navs.get(position).getResId();
	}

}
