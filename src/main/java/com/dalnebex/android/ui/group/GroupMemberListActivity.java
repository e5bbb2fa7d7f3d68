/*
 * Lists a group's people page by page in a pull-to-refresh list. onCreate sets the title from the
 * ".namecard_friends_type" extra, reads the account and group ids, and builds the adapter before
 * binding the list, since the list takes the adapter at bind time. loadMembers(true) then starts
 * the first GroupMemberListTask, which receives the activity along with the ids, the page number
 * and a page size of 10.
 */
package com.dalnebex.android.ui.group;

import android.os.Bundle;
import android.widget.AdapterView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dalnebex.android.R;
import com.dalnebex.android.session.UserSession;
import com.dalnebex.android.bean.PersonList.Person;
import com.dalnebex.android.ui.BaseTitleActivity;
import com.dalnebex.android.ui.namecard.PersonListAdapter;

import java.util.List;

/**
 * 群好友列表
 */
public class GroupMemberListActivity extends BaseTitleActivity {

    List<Person> memberList;
    private String groupId = "";
    private String userId = "";
    PullToRefreshListView listView;
    PersonListAdapter adapter;
    int page = 1;
    boolean hasMore = true;

    int friendsType = 0;

    /**
     * A fresh load resets page to 1 and drops memberList before the task runs; otherwise the
     * current page and list are reused.
     */
    void loadMembers(boolean isFresh) {
        if (isFresh) {
            page = 1;
            memberList = null;
        }
        new GroupMemberListTask(GroupMemberListActivity.this, userId, groupId, page, 10).execute();
    }

    private void initViews() {
        listView = (PullToRefreshListView) findViewById(R.id.member_listview);
        listView.setAdapter(adapter);
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        // Only the pull-up (end) loading layout gets custom labels; the pull-down side keeps its
        // defaults.
        listView.getLoadingLayoutProxy(false, true).setPullLabel(getString(R.string.pull_to_refresh_pull_label));
        listView.getLoadingLayoutProxy(false, true).setRefreshingLabel(
                getString(R.string.pull_to_refresh_refreshing_label));
        listView.getLoadingLayoutProxy(false, true).setReleaseLabel(getString(R.string.pull_to_refresh_release_label));
        listView.setOnItemClickListener(itemClickListener);
        listView.setOnRefreshListener(new MemberListRefreshListener(this));
    }

    /**
     * Initialised with the object, before onCreate, so it is already set when initViews attaches
     * it.
     */
    AdapterView.OnItemClickListener itemClickListener = new MemberItemClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_member_list);
        friendsType = getIntent().getIntExtra(".namecard_friends_type", 0);
        // Types 0, 1 and 2 pick a title; any other value leaves the title unset.
        if (friendsType == 0) {
            setTitleText("好友");
        } else if (friendsType == 1) {
            setTitleText("主讲嘉宾");
        } else if (friendsType == 2) {
            setTitleText("关注的人");
        }
        userId = UserSession.getAccountId(this);
        groupId = getIntent().getStringExtra(".chatgroup_id");
        adapter = new PersonListAdapter(this);

        initViews();
        loadMembers(true);
    }
}
