/*
 * Pager adapter backed by one list of Nav entries. Page count, titles and tab icons are all read
 * from that list by position. Each page is a SeminarListFragment created from the entry's nav id.
 */
package com.dalnebex.android.ui.investment.seminar;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.dalnebex.android.bean.main.Nav;
import com.dalnebex.android.view.TabIconProvider;

import java.util.ArrayList;

class SeminarPagerAdapter extends FragmentPagerAdapter implements
		TabIconProvider {

	final SeminarFragment owner;
	private ArrayList<Nav> navs;

	public SeminarPagerAdapter(SeminarFragment fragment, FragmentManager fm,
			ArrayList<Nav> arrayList) {
		super(fm);
		owner = fragment;
		navs = arrayList;
	}

	@Override
	public Fragment getItem(int position) {
		// FragmentPagerAdapter calls getItem only when its manager holds no fragment for the
		// position, so each page's nav id is fixed when the page is first created.
		return SeminarListFragment.newInstance(navs.get(position).getNavId());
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
