/*
 * Lists people the user can @-mention in a topic, in a pull-to-refresh list that can be pulled at
 * both ends. loadFriends chooses its load task by listType, and only the participant task is given
 * topicId. onCreate reads the topic id from the intent, sets up the list and makes the first load
 * with refresh set.
 */
package com.dalnebex.android.ui.topic;

import android.os.Bundle;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dalnebex.android.R;
import com.dalnebex.android.bean.FriendList;
import com.dalnebex.android.ui.BaseTitleActivity;
import com.dalnebex.android.ui.product.FriendListAdapter;
import com.dalnebex.android.utils.CommonUtils;

import java.util.List;

/**
 * 话题@页面
 */
public class TopicFriendsAtListActivity extends BaseTitleActivity {
	private RadioGroup tabGroup;
	PullToRefreshListView listView;
	FriendListAdapter adapter;
	List<FriendList.Friend> friends;
	/**
	 * Replaced in onCreate by the ".topic_id" extra, which is null when the extra is absent.
	 */
	private String topicId = "";

	/**
	 * 0 参与话题人列表；1 好友列表
	 */
	int listType = 0;

	AdapterView.OnItemClickListener itemClickListener = new FriendAtItemClickListener(this);
	private RadioGroup.OnCheckedChangeListener checkedChangeListener = new FriendsFilterCheckedListener(this);

	/**
	 * 加载好友列表
	 */
	void loadFriends(boolean refresh) {
		if (refresh) {
			// A refresh drops the friends held so far before the task runs; otherwise the current
			// list is kept.
			friends = null;
		}
		if (listType == 0)
			new TaolunFriendListLoadTask(this, topicId).execute();
		else
			new FriendListLoadTask(this).execute();
	}

	private void initViews() {
		adapter = new FriendListAdapter(this);
		tabGroup = (RadioGroup) findViewById(R.id.at_tab_filter_radiogroup);
		tabGroup.setOnCheckedChangeListener(checkedChangeListener);
		listView = (PullToRefreshListView) findViewById(R.id.friends_list);
		// The list height is the screen height less 100 dp as converted by CommonUtils.dip2px. On
		// a 1920-pixel screen at density 3, that is 1920 - 300 = 1620 pixels.
		int screenHeight = getResources().getDisplayMetrics().heightPixels - CommonUtils.dip2px(this, 100.0F);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, screenHeight);
		int margin = CommonUtils.dip2px(this, 7.0F);
		params.setMargins(margin, margin, margin, 0);
		listView.setLayoutParams(params);
		listView.setAdapter(adapter);
		listView.setMode(Mode.BOTH);
		listView.setPullToRefreshOverScrollEnabled(false);
		// Labels are set only on the end-side loading layout, so the start side keeps its
		// defaults.
		listView.getLoadingLayoutProxy(false, true).setPullLabel(this.getString(R.string.pull_label));
		listView.getLoadingLayoutProxy(false, true).setRefreshingLabel(this.getString(R.string.refreshing_label));
		listView.getLoadingLayoutProxy(false, true).setReleaseLabel(this.getString(R.string.release_label));
		listView.setOnRefreshListener(new FriendsRefreshListener(this));
		listView.setOnItemClickListener(itemClickListener);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_topic_friends_list);
		setTitle(R.string.com_topicat);
		topicId = this.getIntent().getStringExtra(".topic_id");
		initViews();
		loadFriends(true);
	}
}
