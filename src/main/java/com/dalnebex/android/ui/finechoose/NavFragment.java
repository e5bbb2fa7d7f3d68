/*
 * Tab strip of forum sections. setupViews reads the nav config cached under "forum" and falls back
 * to LocalBeanLoader when nothing is cached. It hands the config to NavPagerAdapter and only then
 * binds the tab strip to the pager.
 */
package com.dalnebex.android.ui.finechoose;

import com.dalnebex.android.bean.main.BeanNav;
import com.dalnebex.android.ui.base.TabStripFragment;
import com.dalnebex.android.utils.LocalBeanLoader;
import com.common.lib.util.CacheUtils;

public class NavFragment extends TabStripFragment {

	private BeanNav navBean;
	private NavPagerAdapter pagerAdapter;

	private String defaultTitle = "Information";

	public static NavFragment newInstance() {
		return new NavFragment();
	}

	@Override
	protected void setupViews() {
		navBean = (BeanNav) CacheUtils.readObject(getActivity(), "forum");
		if (navBean == null) {
			navBean = LocalBeanLoader.loadForumNav(getActivity());
		}

		pagerAdapter = new NavPagerAdapter(this, getChildFragmentManager(), navBean);
		getViewPager().setAdapter(pagerAdapter);

		// Setting the off-screen limit to the number of navs keeps every section page alive.
		getViewPager().setOffscreenPageLimit(navBean.getNavs().size());

		getTabStrip().setViewPager(getViewPager());

	}
}
