/*
 * Supplies the pages of a view pager from a list of Nav entries. Each entry's type picks the list
 * fragment for its page, and each entry's name becomes the page title. Its icon value is returned
 * as the tab title for the tab strip.
 */
package com.dalnebex.android.ui.my.about;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.dalnebex.android.bean.main.Nav;
import com.dalnebex.android.ui.investment.products.ProductListFragment;
import com.dalnebex.android.ui.investment.seminar.SeminarListFragment;
import com.dalnebex.android.view.TabTitleProvider;

import java.util.ArrayList;

public class AboutPagerAdapter extends FragmentPagerAdapter implements TabTitleProvider {
    private ArrayList<Nav> navs;
    final Activity_About activity;

    public AboutPagerAdapter(Activity_About activity, FragmentManager fm, ArrayList navs) {
        super(fm);
        this.activity = activity;
        this.navs = navs;
    }

    @Override
    public Fragment getItem(int position) {
        // Type 1 gives a product list and type 2 gives a seminar list, both built from the entry's
        // id. Any other type yields null, so the list must hold only types 1 and 2.
        return 1 == navs.get(position).getNavType() ? ProductListFragment.newInstance(navs.get(position).getNavId()) :
                        2 == navs.get(position).getNavType() ? SeminarListFragment.newInstance(navs.get(position).getNavId()) : null;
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
