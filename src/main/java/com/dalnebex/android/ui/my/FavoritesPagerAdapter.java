/*
 * Supplies the pages and tab labels of a favorites view pager from a list of Nav entries, one page
 * per entry. getItem builds a list fragment chosen by the entry's type, getCount follows the list
 * size, getPageTitle returns the entry's name, and getTitle returns the entry's icon string to
 * TabTitleProvider callers.
 */
package com.dalnebex.android.ui.my;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.dalnebex.android.bean.main.Nav;
import com.dalnebex.android.ui.discussion.DiscussionListFragment;
import com.dalnebex.android.ui.finechoose.TopicListFragment;
import com.dalnebex.android.ui.investment.products.ProductListFragment;
import com.dalnebex.android.ui.investment.seminar.SeminarListFragment;
import com.dalnebex.android.view.TabTitleProvider;

import java.util.ArrayList;

public class FavoritesPagerAdapter extends FragmentPagerAdapter implements TabTitleProvider {

    final MyFavoritesActivity activity;

    /**
     * Holds the list passed to the constructor, not a copy of it. The parameter is a raw
     * ArrayList, so an element that is not a Nav fails only when it is read.
     */
    private ArrayList<Nav> navs;

    public FavoritesPagerAdapter(MyFavoritesActivity activity, FragmentManager fm, ArrayList aNavs) {
        super(fm);
        this.activity = activity;
        this.navs = aNavs;
    }

    // Picks the favorites list fragment by the nav's type
    @Override
    public Fragment getItem(int i) {
        // Types 1 and 2 open fixed "favorite" lists, and types 3 and 4 pass the nav's id to their
        // fragments. Any other type falls through to return null.
        if (1 == navs.get(i).getNavType()) {
            return DiscussionListFragment.newInstance("favorite");
        } else if (2 == navs.get(i).getNavType()) {
            return TopicListFragment.newInstance("favorite");
        } else if (3 == navs.get(i).getNavType()) {
            return ProductListFragment.newInstance(navs.get(i).getNavId());
        } else if (4 == navs.get(i).getNavType()) {
            return SeminarListFragment.newInstance(navs.get(i).getNavId());
        }
        return null;
    }

    @Override
    public int getCount() {
        return navs.size();
    }

    @Override
    public CharSequence getPageTitle(int i) {
        return navs.get(i).getNavName();
    }
    @Override
    public String getTitle(int i) {
        // Gives the icon field, not the name, as the tab title.
        return navs.get(i).getNavIcon();
    }

}
