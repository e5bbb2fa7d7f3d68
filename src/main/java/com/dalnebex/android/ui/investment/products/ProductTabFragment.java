/*
 * Builds a two-tab strip of product lists, one recommended and one for all products. Each tab is a
 * Nav with a key, a localized title and an icon. setupViews gives the list to a NavPagerAdapter,
 * attaches that adapter to the view pager and binds the tab strip to the pager.
 */
package com.dalnebex.android.ui.investment.products;

import com.dalnebex.android.R;
import com.dalnebex.android.bean.main.Nav;
import com.dalnebex.android.ui.base.TabStripFragment;

import java.util.ArrayList;

public class ProductTabFragment extends TabStripFragment {
    private ArrayList<Nav> navs;
    private NavPagerAdapter adapter;

    public static ProductTabFragment create() {
        return new ProductTabFragment();
    }

    /**
     * The order of the list is the page order, so the recommended tab is position 0 and the
     * all-products tab is position 1.
     */
    private ArrayList<Nav> buildNavs() {
        Nav nav1 = new Nav("InvestmentProductstj", getString(R.string.fragment_producttabfragment_productcommend));
        nav1.setResId(R.drawable.cfcplb_syrx);
        Nav nav2 = new Nav("InvestmentProductsall", getString(R.string.fragment_producttabfragment_productall));
        nav2.setResId(R.drawable.cfcplb_syjrx);

        ArrayList<Nav> navs = new ArrayList<Nav>();
        navs.add(nav1);
        navs.add(nav2);

        return navs;
    }

    @Override
    protected void setupViews() {
        navs = buildNavs();
        adapter = new NavPagerAdapter(this, getChildFragmentManager(), navs);
        getViewPager().setAdapter(adapter);
        // The off-screen limit equals the tab count, so with two tabs both pages stay alive when
        // the user switches between them.
        getViewPager().setOffscreenPageLimit(navs.size());
        getTabStrip().setViewPager(getViewPager());
    }
}
