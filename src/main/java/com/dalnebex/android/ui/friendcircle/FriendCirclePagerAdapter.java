/*
 * Supplies the friend-circle ViewPager with one FriendCircleListFragment per Nav, in list order.
 * Each page is created with its Nav's id as the list type. getPageTitle returns the Nav's name,
 * and getTitle, for TabTitleProvider, returns the Nav's icon value.
 */
package com.dalnebex.android.ui.friendcircle;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.dalnebex.android.bean.main.Nav;
import com.dalnebex.android.view.TabTitleProvider;

import java.util.ArrayList;

/**
 * 好友人脉圈里的标签
 */
public class FriendCirclePagerAdapter extends FragmentPagerAdapter implements TabTitleProvider{
	final FriendCircleFragment fragmentAdapterOwner;
	private ArrayList<Nav> navItems;
	public FriendCirclePagerAdapter(FriendCircleFragment fragment,FragmentManager fm2,ArrayList<Nav> navItems) {
		super(fm2);
		this.fragmentAdapterOwner = fragment;
		this.navItems=navItems;
	}
	@Override
	public Fragment getItem(int i) {
		// FragmentPagerAdapter calls getItem only when the fragment manager holds no fragment for
		// the position, so a page is normally built once and then reused.
		return FriendCircleListFragment.newInstance(navItems.get(i).getNavId());
	}
	@Override
	public int getCount() {
		return navItems.size();
	}
	@Override
	public CharSequence getPageTitle(int position) {
		return navItems.get(position).getNavName();
	}
	@Override
	public String getTitle(int position) {
		return navItems.get(position).getNavIcon();
	}
}
