/*
 * Feeds the contacts screen's view pager one page per Nav entry. Each page's fragment is picked
 * from the entry's nav id, and its tab title comes from the nav name.
 */
package com.dalnebex.android.ui.contactscircle;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.dalnebex.android.bean.main.Nav;
import com.dalnebex.android.ui.contactscircle.circle.CircleTabFragment;
import com.dalnebex.android.ui.contactscircle.dynamic.SquareListFragment;

import java.util.ArrayList;

public class ContactsPagerAdapter extends FragmentPagerAdapter {

    final ContactsCircleFragment fragment;
    private ArrayList<Nav> navs;

    public ContactsPagerAdapter(ContactsCircleFragment fragment, FragmentManager fm, ArrayList<Nav> navs) {
        super(fm);
        this.fragment = fragment;
        this.navs = navs;
    }

    /**
     * The id is compared exactly and case-sensitively: "circle" yields the circle tab and
     * "dynamic" the square list. FragmentPagerAdapter calls this only when no fragment exists yet
     * for the position.
     */
    @Override
    public Fragment getItem(int i) {
        if ("circle".equals(navs.get(i).getNavId())) {
            return CircleTabFragment.newInstance();
        } else if ("dynamic".equals(navs.get(i).getNavId())) {
            return SquareListFragment.newInstance();
        }

        return null;
    }

    @Override
    public int getCount() {
        // The page count follows the list passed to the constructor, which is held by reference
        // rather than copied.
        return navs.size();
    }

    @Override
    public CharSequence getPageTitle(int i) {
        return navs.get(i).getNavName();
    }

}
