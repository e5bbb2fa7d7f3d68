/*
 * Lists the posts of a visited account, fetched through fetchBizCardTopics 10 per page, in a
 * pull-to-refresh list. onCreate reads the account id, builds the adapter and list, then loads
 * page 1. A TopicListCallback holding this activity receives results, and pulls and clicks go to
 * helper listeners.
 */
package com.dalnebex.android.ui.namecard;

import android.os.Bundle;
import android.widget.AdapterView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dalnebex.android.R;
import com.dalnebex.android.bean.topic.Topics;
import com.dalnebex.android.service.ServiceManager;
import com.dalnebex.android.ui.BaseTitleActivity;
import com.dalnebex.android.ui.home.topic.TopicListAdapter;

import java.util.List;

public class TopicListActivity extends BaseTitleActivity {

    PullToRefreshListView listView;

    TopicListAdapter adapter;

    List<Topics> topics;

    private String accountId = "";
    int page = 1;
    boolean hasMore = true;
    private String keyword = "";

    AdapterView.OnItemClickListener itemClickListener = new TopicItemClickListener(this);

    /**
     * Sends the given account and page, with 10 rows per request.
     */
    private void loadTopics(String accountId, int page) {

        ServiceManager.fetchBizCardTopics(this, accountId, page, 10, new TopicListCallback(this));
    }

    /**
     * A fresh load resets page to 1 and clears topics. Otherwise the current page is reused as it
     * stands.
     */
    void loadData(boolean isFresh) {
        if (isFresh) {
            page = 1;
            topics = null;
        }
        loadTopics(accountId, page);
    }

    private void initViews() {
        listView = (PullToRefreshListView) findViewById(R.id.friend_lists);
        listView.setAdapter(adapter);
        // BOTH enables both pulls, and the (false, true) proxies below set labels only on the
        // pull-up layout.
        listView.setMode(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.BOTH);
        listView.setPullToRefreshOverScrollEnabled(false);
        listView.setOnItemClickListener(itemClickListener);
        listView.getLoadingLayoutProxy(false, true).setPullLabel(getString(R.string.pull_to_refresh_pull_label));
        listView.getLoadingLayoutProxy(false, true).setRefreshingLabel(getString(R.string.pull_to_refresh_refreshing_label));
        listView.getLoadingLayoutProxy(false, true).setReleaseLabel(getString(R.string.pull_to_refresh_release_label));
        listView.setOnRefreshListener(new TopicRefreshListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_listview);
        setTitleText("帖子");
        // accountId becomes null when the intent lacks this extra.
        accountId = this.getIntent().getStringExtra(".visited_accountId");
        // The adapter is created before initViews, which attaches it to the list.
        adapter = new TopicListAdapter(this);
        initViews();
        loadData(true);
    }

}
