/*
 * Supplies one DiscussionListFragment per BeanNav entry. Each entry's navId becomes the page's
 * category argument, its navName the page title, and its navIcon the string returned by getTitle.
 */
package com.dalnebex.android.ui.discussion;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.dalnebex.android.bean.main.BeanNav;
import com.dalnebex.android.bean.main.Nav;
import com.dalnebex.android.view.TabTitleProvider;

public class DiscussionPagerAdapter extends FragmentPagerAdapter implements TabTitleProvider {
	
	 private BeanNav nav;

     public DiscussionPagerAdapter(DiscussionTabsFragment fragment, FragmentManager sfm, BeanNav _nav) {
         super(sfm);
         nav = _nav;
         
     }

     @Override
     public Fragment getItem(int position) {
    	 // Builds a new fragment per call. The FragmentPagerAdapter base reuses a fragment it has
    	 // already added, so this runs once per position.
    	 return DiscussionListFragment.newInstance(((Nav) nav.getNavs().get(position)).getNavId());
     }

     @Override
     public int getCount() {
         return nav.getNavs().size();
     }

     @Override
     public CharSequence getPageTitle(int position) {
         return ((Nav) nav.getNavs().get(position)).getNavName();
     }

    /**
     * Serves TabTitleProvider, returning the icon field rather than the name that getPageTitle
     * returns.
     */
    @Override
    public String getTitle(int position) {
        return ((Nav) nav.getNavs().get(position)).getNavIcon();
    }
}
