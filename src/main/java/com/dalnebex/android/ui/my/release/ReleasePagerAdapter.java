/*
 * Feeds the my-release pager from a list of Nav entries. Each entry's type chooses a list
 * fragment. Page titles come from entry names and tab titles from entry icons.
 */
package com.dalnebex.android.ui.my.release;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.dalnebex.android.bean.main.Nav;
import com.dalnebex.android.ui.contactscircle.circle.CircleListFragment;
import com.dalnebex.android.ui.discussion.DiscussionListFragment;
import com.dalnebex.android.ui.investment.products.ProductListFragment;
import com.dalnebex.android.ui.investment.seminar.SeminarListFragment;
import com.dalnebex.android.view.TabTitleProvider;

import java.util.ArrayList;

public class ReleasePagerAdapter extends FragmentPagerAdapter implements TabTitleProvider {
    private ArrayList<Nav> navs;
    final Activity_MyRelease activity;

    public ReleasePagerAdapter(Activity_MyRelease activity, FragmentManager fm, ArrayList navs) {
        super(fm);
        this.activity = activity;
        this.navs = navs;

    }

    @Override
    public Fragment getItem(int position) {
        // Type 1 gives a discussion list, 2 a circle list, 3 a seminar list and 4 a product list,
        // each built from the entry's id. Any other type gives null. For example, the news entry
        // built with type 3 opens a seminar list, and the activity entry with type 4 opens a
        // product list.
        return 1 == navs.get(position).getNavType() ? DiscussionListFragment.newInstance(navs.get(position).getNavId()) :
                2 == navs.get(position).getNavType() ? CircleListFragment.newInstance(navs.get(position).getNavId()) :
                        3 == navs.get(position).getNavType() ? SeminarListFragment.newInstance(navs.get(position).getNavId()) :
                                4 == navs.get(position).getNavType() ? ProductListFragment.newInstance(navs.get(position).getNavId()) : null;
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
        return navs.get(position).getNavIcon();
    }

}
