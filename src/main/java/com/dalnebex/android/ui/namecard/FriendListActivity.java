/*
 * Shows the friend list of a visited account in a pull-to-refresh list whose pages are fetched by
 * cursor. onCreate reads the account id, builds the adapter and list, then loads the first page.
 * Pull gestures and item clicks go to helper listeners that hold this activity. Each load hands
 * the cursor and the refresh flag to FriendCircleLoadTask.
 */
package com.dalnebex.android.ui.namecard;

import android.os.Bundle;
import android.widget.AdapterView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dalnebex.android.R;
import com.dalnebex.android.bean.FriendCircleList.Friend;
import com.dalnebex.android.ui.BaseTitleActivity;

import java.util.List;

import org.json.JSONArray;

public class FriendListActivity extends BaseTitleActivity {

    PullToRefreshListView listView;

    FriendCircleAdapter adapter;

    List<Friend> friends;

    String accountId = "";
    int page = 1;
    private String cursor = "-1";
    /**
     * A further page reads nextCursor. If it is still null at that point, null is passed as the
     * cursor.
     */
    String nextCursor;
    JSONArray friendsJson = null;

    AdapterView.OnItemClickListener itemClickListener = new FriendCircleItemClickListener(
            this);

    /**
     * Paging is cursor based. A refresh goes back to page 1 and cursor "-1"; a further page moves
     * cursor to nextCursor and bumps page. page is not passed to the task.
     */
    void loadData(boolean refresh) {
        if (refresh) {
            page = 1;
            cursor = "-1";
        } else {
            page++;
            cursor = nextCursor;
        }
        new FriendCircleLoadTask(this, cursor, refresh).execute();
    }

    private void initViews() {
        listView = (PullToRefreshListView) findViewById(R.id.friend_lists);
        listView.setAdapter(adapter);
        // BOTH allows pull-down refresh and pull-up paging. The (false, true) proxy below labels
        // only the pull-up layout.
        listView.setMode(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.BOTH);
        listView.getLoadingLayoutProxy(false, true)
                .setPullLabel(getString(R.string.pull_to_refresh_pull_label));
        listView.getLoadingLayoutProxy(false, true).setRefreshingLabel(
                getString(R.string.pull_to_refresh_refreshing_label));
        listView.getLoadingLayoutProxy(false, true).setReleaseLabel(
                getString(R.string.pull_to_refresh_release_label));
        listView.setOnItemClickListener(itemClickListener);
        listView.setOnRefreshListener(new FriendCircleRefreshListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_listview);
        setTitleText("好友");
        // If the extra is absent, accountId becomes null.
        accountId = this.getIntent().getStringExtra(".visited_accountId");
        adapter = new FriendCircleAdapter(this);
        initViews();
        loadData(true);
    }

}
