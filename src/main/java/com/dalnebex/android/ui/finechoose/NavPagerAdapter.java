package com.dalnebex.android.ui.finechoose;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.dalnebex.android.bean.main.BeanNav;
import com.dalnebex.android.view.TabTitleProvider;

/**
 * Gives one page per nav entry. The page, the tab name from getPageTitle() and the icon from getTitle all
 * index the same navs list.
 */
class NavPagerAdapter extends FragmentPagerAdapter implements TabTitleProvider {
	final NavFragment navFragment;
	private BeanNav navBean;

	public NavPagerAdapter(NavFragment navFragment, FragmentManager fm, BeanNav navBean) {
		super(fm);
		this.navFragment = navFragment;
		this.navBean = navBean;
	}

	@Override
	public Fragment getItem(int position) {
		// Type 1 opens a FinechooseFragment and type 2 a TopicListFragment. Any other type returns
		// null.
		if (navBean.getNavs().get(position).getNavType() == 1)
			return FinechooseFragment.newInstance(navBean.getNavs().get(position).getNavId());
		else if (navBean.getNavs().get(position).getNavType() == 2) {
			return TopicListFragment.newInstance(navBean.getNavs().get(position).getNavId());
		}
		return null;
	}

	@Override
	public int getCount() {
		return navBean.getNavs().size();
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return navBean.getNavs().get(position).getNavName();
	}

	@Override
	public String getTitle(int position) {

		// This returns the nav icon, not the name. The name comes from getPageTitle().
		return navBean.getNavs().get(position).getNavIcon();
	}

}
