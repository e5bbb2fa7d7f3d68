/*
 * Shows the favorites screen as the four tabs built by buildNavs, paged by a ViewPager with a tab
 * strip bound to it.
 */
package com.dalnebex.android.ui.my;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.dalnebex.android.R;
import com.dalnebex.android.bean.main.Nav;
import com.dalnebex.android.ui.BaseTitleActivity;
import com.dalnebex.android.view.TextImgTabStrip;

import java.util.ArrayList;

public class MyFavoritesActivity extends BaseTitleActivity {

    private final String className = this.getClass().getSimpleName();

    private TextImgTabStrip tabStrip;
    private ViewPager viewPager;

    private ArrayList<Nav> navs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_favorites);
        setTitle(R.string.my_favorites);
        initViewPager();
    }

    private void initViewPager() {
        viewPager = (ViewPager) findViewById(R.id.my_favorites_pager);
        tabStrip = (TextImgTabStrip) findViewById(R.id.my_favorites_tabstrip);
        viewPager.setAdapter(new FavoritesPagerAdapter(this, getSupportFragmentManager(), buildNavs()));
        // buildNavs runs again here, so the navs field ends up holding this second list; the limit
        // equals the tab count, 4, so no page is dropped while swiping.
        viewPager.setOffscreenPageLimit(buildNavs().size());
        tabStrip.setViewPager(viewPager);
    }

    private ArrayList<Nav> buildNavs() {
        navs = new ArrayList<Nav>();
        // All four tabs share the type favorite and are numbered 1 to 4 in tab order.
        Nav navPrd = new Nav("favorite", getString(R.string.my_favorites_prd), Integer.valueOf(1));
        Nav navChat = new Nav("favorite", getString(R.string.my_favorites_chat), Integer.valueOf(2));
        Nav navTrend = new Nav("favorite", getString(R.string.my_favorites_trend), Integer.valueOf(3));
        Nav navMessage = new Nav("favorite", getString(R.string.my_favorites_message), Integer.valueOf(4));
        navs.add(navPrd);
        navs.add(navChat);
        navs.add(navTrend);
        navs.add(navMessage);
        return navs;
    }

}
