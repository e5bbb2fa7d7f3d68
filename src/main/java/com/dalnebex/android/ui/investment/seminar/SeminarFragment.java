/*
 * Tab-strip fragment showing two seminar tabs. setupViews builds the tab list and gives it to a
 * SeminarPagerAdapter on the child fragment manager. It then binds the pager to the tab strip.
 */
package com.dalnebex.android.ui.investment.seminar;

import com.dalnebex.android.R;
import com.dalnebex.android.bean.main.Nav;
import com.dalnebex.android.ui.base.TabStripFragment;

import java.util.ArrayList;

public class SeminarFragment extends TabStripFragment {

	private ArrayList<Nav> navs;
	private SeminarPagerAdapter pagerAdapter;
	private String title = "Seminar";

	public static SeminarFragment newInstance() {
		return new SeminarFragment();
	}

	private ArrayList<Nav> buildNavs() {

		// These nav ids, seminartj and seminarall, are what the adapter passes to
		// SeminarListFragment.newInstance for each page.
		Nav navsTjhd =  new  Nav("seminartj",getString(R.string.seminartj));
		navsTjhd.setResId(R.drawable.myseminar);
		
		Nav navsSchd = new Nav("seminarall", getString(R.string.seminarall)); 
		navsSchd.setResId(R.drawable.seminar);
		
		ArrayList<Nav> navsList = new ArrayList<Nav>();
		// List order is tab order: index 0 is the first tab.
		navsList.add(navsTjhd);
		navsList.add(navsSchd);
		
		return navsList;

	}

	@Override
	protected void setupViews() {
		navs = buildNavs();
		pagerAdapter = new SeminarPagerAdapter(this, getChildFragmentManager(),
				navs);
		getViewPager().setAdapter(pagerAdapter);
		// An offscreen limit equal to the tab count, here 2, keeps every page's view alive while
		// switching tabs.
		getViewPager().setOffscreenPageLimit(navs.size());
		getTabStrip().setViewPager(getViewPager());
	}
}
