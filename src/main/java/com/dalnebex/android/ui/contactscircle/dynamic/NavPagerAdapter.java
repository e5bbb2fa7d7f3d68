/*
 * Supplies the contact tab pager, whose page count and titles follow the nav list passed in.
 */
package com.dalnebex.android.ui.contactscircle.dynamic;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.dalnebex.android.bean.main.Nav;
import com.dalnebex.android.view.TabTitleProvider;

import java.util.ArrayList;

public class NavPagerAdapter extends FragmentPagerAdapter implements TabTitleProvider {

	private ArrayList<Nav> navs;
    final ContactsTabFragment host;

	public NavPagerAdapter(ContactsTabFragment contactsTabFragment, FragmentManager fm, ArrayList navs) {
		super(fm);
		host = contactsTabFragment;
		this.navs = navs;
	}

	@Override
	public Fragment getItem(int position) {

		// Position is ignored, so every tab gets a new SquareListFragment with no nav id, and all
		// tabs show the same kind of list.
		return SquareListFragment.newInstance();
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
	public String getTitle(int position) {
		// getTitle returns the nav's icon value, while getPageTitle returns its name.
		return navs.get(position).getNavIcon();
	}

}
