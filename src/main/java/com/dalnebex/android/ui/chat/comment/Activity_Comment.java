/*
 * Hosts two comment tabs in a ViewPager with a tab strip above it; each page is a CommentFragment
 * built for one nav id.
 */
package com.dalnebex.android.ui.chat.comment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.dalnebex.android.R;
import com.dalnebex.android.bean.main.Nav;
import com.dalnebex.android.ui.BaseTitleActivity;
import com.dalnebex.android.view.TextImgTabStrip;

import java.util.ArrayList;

/**
 * Class Name : Activity_Comment<br/>
 * Description : 评论
 */
public class Activity_Comment extends BaseTitleActivity {

	private TextImgTabStrip tabStrip;

	private ViewPager viewPager;

	private ArrayList<Nav> navs;
	private CommentPagerAdapter pagerAdapter;

	private void initTabs() {
		// LoadAtMeTask matches the ids "sd" and "fc" to choose which list each page fetches.
		Nav nav1 = new Nav("sd", getString(2131035096), 1);
		Nav nav2 = new Nav("fc", getString(2131035097), 2);
		navs = new ArrayList<Nav>();
		navs.add(nav1);
		navs.add(nav2);
		pagerAdapter = new CommentPagerAdapter(this, getSupportFragmentManager(), navs);
		viewPager.setAdapter(pagerAdapter);
		// With two tabs the limit is 1, so both fragments stay alive while the user switches
		// between them.
		viewPager.setOffscreenPageLimit(navs.size() - 1);
		tabStrip.setViewPager(viewPager);
		viewPager.setCurrentItem(0);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(2130903216);
		setTitle(2131034326);
		tabStrip = (TextImgTabStrip) findViewById(R.id.tabStrip);
		viewPager = (ViewPager) findViewById(R.id.viewPager);
		initTabs();
	}

}
