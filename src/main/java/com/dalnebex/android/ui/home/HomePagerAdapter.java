/*
 * Turns the nav list from HomeActivity into pager pages, picking each page's fragment by nav id
 * and using each nav name as the page title.
 */
package com.dalnebex.android.ui.home;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.dalnebex.android.bean.main.Nav;
import com.dalnebex.android.ui.discussion.DiscussionTabsFragment;
import com.dalnebex.android.ui.finechoose.NavFragment;

import java.util.ArrayList;

public class HomePagerAdapter extends FragmentPagerAdapter {

    /**
     * Holds the same list reference HomeActivity keeps, so the page count and titles follow its
     * order.
     */
    private ArrayList<Nav> navs;
    final HomeActivity activity;

    public HomePagerAdapter(HomeActivity pActivity, FragmentManager fm, ArrayList pNavs) {
        super(fm);
        this.activity = pActivity;
        this.navs = pNavs;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        // A nav id other than "information" or "bbs" leaves fragment null, so a new nav id needs
        // its own branch here.
        if ("information".equals(navs.get(position).getNavId())) {
            // 资讯
            fragment = NavFragment.newInstance();
        } else if ("bbs".equals(navs.get(position).getNavId())) {
            fragment = DiscussionTabsFragment.newInstance();
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return navs.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return navs.get(position).getNavName();
    }

}
