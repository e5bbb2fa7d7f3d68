/*
 * Lets the user pick a friend to mention. onCreate reads the ".activity_id" extra, wires a
 * pull-to-refresh list and a filter tab group, then calls loadFriends(true). loadFriends picks the
 * task by loadMode: LOAD_FRIENDS_BY_TAOLUN (0) runs TaolunFriendListLoadTask with activityId, and
 * any other value runs FriendListLoadTask with no id. The filter, refresh and item-click listeners
 * each receive this activity.
 */
package com.dalnebex.android.ui.activity;

import android.os.Bundle;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dalnebex.android.R;
import com.dalnebex.android.bean.FriendList;
import com.dalnebex.android.ui.BaseTitleActivity;
import com.dalnebex.android.ui.product.FriendListAdapter;
import com.dalnebex.android.utils.CommonUtils;

import java.util.List;

/**
 * 艾特好友列表
 */
@Deprecated
public class ActivityFriendsAtListActivity extends BaseTitleActivity
{
    private String activityId = "";
    private RadioGroup tabGroup;

    PullToRefreshListView listView;
    FriendListAdapter adapter;

    List<FriendList.Friend> friends;

    private static final int LOAD_FRIENDS_BY_TAOLUN = 0;

    /**
     * Starts at LOAD_FRIENDS_BY_TAOLUN, so the first load in onCreate uses the task scoped to
     * activityId. Nothing in this class changes the value.
     */
    int loadMode = LOAD_FRIENDS_BY_TAOLUN;

    void loadFriends(boolean clear)
    {
        // Neither task is given a page number, so clear only drops the previous list.
        if (clear)
        {
            friends = null;
        }

        if (loadMode == LOAD_FRIENDS_BY_TAOLUN)
        {
            TaolunFriendListLoadTask loadTask = new TaolunFriendListLoadTask(this, activityId);
            loadTask.execute();
        }
        else
        {
            FriendListLoadTask loadTask = new FriendListLoadTask(this);
            loadTask.execute();
        }
    }

    /**
     * 初始化
     */
    private void initViews()
    {
        adapter = new FriendListAdapter(this);

        tabGroup = (RadioGroup) findViewById(R.id.friendAtFilterGroup);
        tabGroup.setOnCheckedChangeListener(checkedListener);

        listView = (PullToRefreshListView)findViewById(R.id.atFriendList);
        // The list gets the screen height minus 100dp, which is less than the comment list
        // reserves. At density 3 that is about 300px.
        int height = getResources().getDisplayMetrics().heightPixels - CommonUtils.dip2px(this, 100);
        LinearLayout.LayoutParams layoutParams =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
        int margin = CommonUtils.dip2px(this, 7);
        layoutParams.setMargins(margin, margin, margin, 0);
        listView.setLayoutParams(layoutParams);
        listView.setAdapter(adapter);
        // Both pull directions are enabled, but the labels are set only on the bottom loading
        // layout.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setPullToRefreshOverScrollEnabled(false);
        listView.getLoadingLayoutProxy(false, true).setPullLabel(getString(R.string.pull_to_refresh_activity));
        listView.getLoadingLayoutProxy(false, true).setRefreshingLabel(getString(R.string.refreshing));
        listView.getLoadingLayoutProxy(false, true).setReleaseLabel(getString(R.string.release_to_refresh));
        listView.setOnRefreshListener(new FriendsRefreshListener(this));
        // itemClickListener is declared further down. It is still non-null here because field
        // initializers run before onCreate calls initViews.
        listView.setOnItemClickListener(itemClickListener);
    }

    /**
     * 选择艾特好友的点击监听
     */
    AdapterView.OnItemClickListener itemClickListener =
            new FriendsAtItemClickListener(this);

    /**
     * This listener is also built at construction, so it exists when initViews attaches it to
     * tabGroup.
     */
    private RadioGroup.OnCheckedChangeListener checkedListener = new FriendsFilterCheckedListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friend_list);
        setTitle(R.string.title_at_friend_list);
        activityId = getIntent().getStringExtra(".activity_id");

        initViews();
        // Views are wired before the first load so the list and adapter exist when the task
        // starts.
        loadFriends(true);
    }
}
