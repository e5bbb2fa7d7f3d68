/*
 * Feeds the comment ViewPager from a list of Nav entries. Each position yields a new
 * CommentFragment for that nav's id, the nav name as the page title and the nav icon value as the
 * tab strip title.
 */
package com.dalnebex.android.ui.chat.comment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.dalnebex.android.bean.main.Nav;
import com.dalnebex.android.view.TabTitleProvider;

import java.util.ArrayList;

/**
 * Class Name : CommentPagerAdapter<br/>
 * Description : 评论的PageAdapter
 */
public class CommentPagerAdapter extends FragmentPagerAdapter implements TabTitleProvider {

	final Activity_Comment activity;

	private ArrayList<Nav> navList;

	public CommentPagerAdapter(Activity_Comment activity, FragmentManager fm, ArrayList<Nav> navList) {
		super(fm);
		this.activity = activity;
		this.navList = navList;
	}

	@Override
	public Fragment getItem(int position) {
		// FragmentPagerAdapter calls this only when it has no fragment for the position yet, so
		// newInstance runs once per page while the fragment is kept.
		return CommentFragment.newInstance(navList.get(position).getNavId());
	}

	@Override
	public int getCount() {
		return navList.size();
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return navList.get(position).getNavName();
	}

	@Override
	public String getTitle(int position) {
		return navList.get(position).getNavIcon();
	}

}
