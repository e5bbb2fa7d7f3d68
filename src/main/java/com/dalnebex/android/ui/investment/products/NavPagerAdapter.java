/*
 * Feeds a tabbed pager from a list of Nav entries, one Nav per position. Each position gives a
 * ProductListFragment built from that Nav's id, its name as the page title and its resource id as
 * the tab icon.
 */
package com.dalnebex.android.ui.investment.products;

import android.support.v4.app.Fragment;

import com.dalnebex.android.bean.main.Nav;
import com.dalnebex.android.view.TabIconProvider;

import java.util.ArrayList;

class NavPagerAdapter extends android.support.v4.app.FragmentPagerAdapter implements TabIconProvider {
	private ArrayList<Nav> navs;
	final ProductTabFragment parent;

	public NavPagerAdapter(ProductTabFragment activity,
			android.support.v4.app.FragmentManager fm, ArrayList<Nav> dataSets2) {
		super(fm);
		this.parent = activity;
		// The list is kept by reference, and getCount reads its current size. FragmentPagerAdapter
		// calls getItem only for pages whose fragment the FragmentManager does not already hold,
		// so an existing page keeps the nav id it was created with.
		this.navs = dataSets2;
	}

	@Override
	public Fragment getItem(int position) {
		return ProductListFragment.newInstance(navs.get(position)
				.getNavId());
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
