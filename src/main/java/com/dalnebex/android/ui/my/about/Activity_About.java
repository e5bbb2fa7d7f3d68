/*
 * Shows a two-page about screen. onCreate sets the layout and title, then builds a pager whose
 * adapter gets a new list of two Nav entries, and binds the tab strip to that pager.
 */
package com.dalnebex.android.ui.my.about;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.dalnebex.android.R;
import com.dalnebex.android.bean.main.Nav;
import com.dalnebex.android.ui.BaseTitleActivity;
import com.dalnebex.android.view.TextImgTabStrip;

import java.util.ArrayList;

/**
 * @功能描述 关于
 */
public class Activity_About extends BaseTitleActivity {

    private ViewPager pager;
    private TextImgTabStrip tabStrip;

    private ArrayList<Nav> navList;

    private void initViews() {

        pager = (ViewPager) findViewById(R.id.fragment_pager);
        tabStrip = (TextImgTabStrip) findViewById(R.id.fragment_tabs);
        pager.setAdapter(new AboutPagerAdapter(this, getSupportFragmentManager(),
                buildNavs()));
        // buildNavs runs a second time here and rebuilds navList. Only its size of two is used, so
        // both pages stay loaded off screen.
        pager.setOffscreenPageLimit(buildNavs().size());
        tabStrip.setViewPager(pager);
    }

    private ArrayList<Nav> buildNavs() {
        navList = new ArrayList<>();
        // Type 1 becomes a product list page and type 2 becomes a seminar list page in
        // AboutPagerAdapter.
        Nav activity = new Nav("about", getString(R.string.tab_about),
                1);
        Nav information = new Nav("about", getString(R.string.tab_news),
                2);
        navList.add(activity);
        navList.add(information);

        return navList;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_banner);
        setTitle(R.string.about_title);
        initViews();
    }

}
