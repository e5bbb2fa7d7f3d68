/*
 * Builds the tabs of the user's published content and shows them in a pager with a tab strip. The
 * role code of the user in the session decides which of four Nav entries become pages, and in what
 * order. ReleasePagerAdapter then maps each entry's type to a list fragment. The tab count varies
 * from two to four.
 */
package com.dalnebex.android.ui.my.release;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.dalnebex.android.R;
import com.dalnebex.android.bean.UserInfo;
import com.dalnebex.android.bean.main.Nav;
import com.dalnebex.android.session.UserSession;
import com.dalnebex.android.ui.BaseTitleActivity;
import com.dalnebex.android.view.TextImgTabStrip;

import java.util.ArrayList;

/**
 * @功能描述 我的发布
 */
public class Activity_MyRelease extends BaseTitleActivity {

    private ViewPager pager;
    private TextImgTabStrip tabStrip;

    private ArrayList<Nav> navList;

    private String roleCode;
    private UserInfo userInfo;

    private void initViews() {
        pager = (ViewPager) findViewById(R.id.fragment_pager);
        tabStrip = (TextImgTabStrip) findViewById(R.id.fragment_tabs);
        pager.setAdapter(new ReleasePagerAdapter(this, getSupportFragmentManager(),
                buildNavs()));
        // buildNavs runs again here, re-reading the session and rebuilding navList. Its size sets
        // how many pages stay loaded off screen.
        pager.setOffscreenPageLimit(buildNavs().size());
        tabStrip.setViewPager(pager);
    }

    private ArrayList<Nav> buildNavs() {
        userInfo = UserSession.getUserInfo(this);
        // With no user in the session, roleCode is not set here and the final else branch applies,
        // giving two tabs.
        if (null != userInfo) {
            roleCode = userInfo.getRoleCode();
        }
        navList = new ArrayList<>();
        Nav circle = new Nav("Release", getString(R.string.my_release_circle),
                1);
        Nav topic = new Nav("Release", getString(R.string.common_menu_group),
                2);
        Nav news = new Nav("Release", getString(R.string.tab_news),
                3);
        Nav activity = new Nav("Release", getString(R.string.my_release_activity),
                4);
        // Role "0000000002" gets four tabs, with activity placed before news. Role "0000000003"
        // gets news as a third tab only when the user is valid. Every other case, including a null
        // role, gets only circle and topic.
        if ("0000000002".equals(roleCode)) {
            navList.add(circle);
            navList.add(topic);
            navList.add(activity);
            navList.add(news);
        } else if ("0000000003".equals(roleCode)) {
            if (null != userInfo && userInfo.isValid()) {
                navList.add(circle);
                navList.add(topic);
                navList.add(news);
            } else {
                navList.add(circle);
                navList.add(topic);
            }
        } else {
            navList.add(circle);
            navList.add(topic);
        }
        return navList;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_banner);
        setTitle(R.string.mine_my_release);
        initViews();
    }

}
