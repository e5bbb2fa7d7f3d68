/*
 * Supplies the fragment pager with one child fragment per Nav entry, choosing the fragment by nav
 * id and taking page titles from the nav names.
 */
package com.dalnebex.android.ui.investment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.dalnebex.android.bean.main.Nav;
import com.dalnebex.android.ui.investment.products.ProductTabFragment;
import com.dalnebex.android.ui.investment.seminar.SeminarFragment;

import java.util.ArrayList;

public class InvestmentPagerAdapter extends FragmentPagerAdapter {
	final InvestmentFragment owner;
	private ArrayList<Nav> navList;

	public InvestmentPagerAdapter(InvestmentFragment owner, FragmentManager fm, ArrayList navList) {
		super(fm);
		this.owner = owner;
		this.navList = navList;
	}

	@Override
	public Fragment getItem(int position) {
		Fragment result = null;
		String navId = navList.get(position).getNavId();
		if ("all".equals(navId)) {
			result = ProductTabFragment.create();
		} else if ("tj".equals(navId)) {
			result = SeminarFragment.newInstance();
		}
		return result;
	}

	@Override
	public int getCount() {
		return navList.size();
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return navList.get(position).getNavName();
	}
}
