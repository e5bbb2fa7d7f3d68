/*
 * Builds the discussion tab strip. It reads the navigation tabs from the "discussion" cache entry,
 * falls back to LocalBeanLoader, and wires a DiscussionPagerAdapter into the view pager and the
 * tab strip.
 */
package com.dalnebex.android.ui.discussion;

import com.common.lib.util.CacheUtils;
import com.dalnebex.android.bean.main.BeanNav;
import com.dalnebex.android.ui.base.TabStripFragment;
import com.dalnebex.android.utils.LocalBeanLoader;

public class DiscussionTabsFragment extends TabStripFragment {

    private String pageTitle = "BBS";
    private DiscussionPagerAdapter pagerAdapter;
    private BeanNav nav;

    public static DiscussionTabsFragment newInstance() {
        return new DiscussionTabsFragment();
    }

    @Override
    protected void setupViews() {
        nav = (BeanNav) CacheUtils.readObject(this.getActivity(), "discussion");
        if (nav == null) {
            nav = LocalBeanLoader.loadDiscussionNav(this.getActivity());
        }
        pagerAdapter = new DiscussionPagerAdapter(this, this.getChildFragmentManager(), nav);
        getViewPager().setAdapter(pagerAdapter);
        // A limit equal to the tab count keeps every tab's fragment alive instead of destroying
        // pages far from the current one.
        getViewPager().setOffscreenPageLimit(nav.getNavs().size());
        getTabStrip().setViewPager(getViewPager());
    }

}
