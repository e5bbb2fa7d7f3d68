/*
 * Shows one of four friend lists of a visited account in a pull-to-refresh list, chosen by the
 * friends type passed in the intent. onCreate sets the title from that type and builds the adapter
 * and list. When a group member list is passed, it narrows the pull mode before loading the first
 * page. Each load starts a FriendListLoadTask for the current page with 10 rows.
 */
package com.dalnebex.android.ui.namecard;

import android.os.Bundle;
import android.widget.AdapterView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dalnebex.android.R;
import com.dalnebex.android.bean.FriendList.Friend;
import com.dalnebex.android.chat.GroupMember;
import com.dalnebex.android.ui.BaseTitleActivity;

import java.util.List;

public class FriendsListActivity extends BaseTitleActivity {

    PullToRefreshListView listView;

    FriendListAdapter adapter;

    List<Friend> friends;

    private String accountId = "";
    int page = 1;
    boolean hasMore = true;
    int friendsType = 0;// 0,获取共同好友列表 1,获取关注的好友列表 2,获取认可的好友列表 3,获取推荐关注的好友列表

    /**
     * Group members come from the intent extra "friends_in_group" and are null when that extra is
     * absent.
     */
    List<GroupMember> groupFriends;

    AdapterView.OnItemClickListener itemClickListener = new FriendListItemClickListener(
            this);

    /**
     * A fresh load resets page to 1 and clears friends. Otherwise the current page is sent as it
     * stands. friendsType is not passed to the task here.
     */
    void loadData(boolean isFresh) {
        if (isFresh) {
            page = 1;
            friends = null;
        }
        new FriendListLoadTask(this, accountId, page, 10)
                .execute();
    }

    private void initViews() {
        listView = (PullToRefreshListView) findViewById(R.id.friend_lists);
        listView.setAdapter(adapter);
        listView.setMode(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.BOTH);
        listView.getLoadingLayoutProxy(false, true)
                .setPullLabel(getString(R.string.pull_to_refresh_pull_label));
        listView.getLoadingLayoutProxy(false, true).setRefreshingLabel(
                getString(R.string.pull_to_refresh_refreshing_label));
        listView.getLoadingLayoutProxy(false, true).setReleaseLabel(
                getString(R.string.pull_to_refresh_release_label));
        listView.setOnItemClickListener(itemClickListener);
        listView.setOnRefreshListener(new FriendsListRefreshListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_listview);
        // A missing extra defaults to 0, the common-friends list.
        friendsType = this.getIntent().getIntExtra(
                ".namecard_friends_type", 0);
        // Values other than 0, 1 and 2 all fall to the last title. So 3, or any unknown type,
        // shows the recommended-follow title.
        if (friendsType == 0) {
            setTitleText("共同好友");
        } else if (friendsType == 1) {
            setTitleText("好友");
        } else if (friendsType == 2) {
            setTitleText("认可的人");
        } else {
            setTitleText("推荐关注");
        }
        accountId = this.getIntent().getStringExtra(".visited_accountId");
        adapter = new FriendListAdapter(this);
        initViews();
        // This is read after initViews, which sets mode BOTH. When a group member list is passed,
        // the mode is switched to PULL_DOWN_TO_REFRESH before the first load.
        groupFriends = (List<GroupMember>) getIntent().getSerializableExtra(
                "friends_in_group");
        if (groupFriends != null) {
            listView.setMode(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
        }
        loadData(true);
    }

}
