/*
 * Lists the activities of a visited account in a pull-to-refresh list with a search box above it.
 * onCreate reads the account id from the intent, creates the adapter, sets up the list and starts
 * the first load. Pull gestures, item clicks and search text changes go to helper objects that
 * each hold this activity. loadData starts an ActivityListLoadTask for the current page with 10
 * rows per page.
 */
package com.dalnebex.android.ui.namecard;

import android.os.Bundle;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dalnebex.android.R;
import com.dalnebex.android.bean.ActivityList.ActivityAll;
import com.dalnebex.android.ui.BaseTitleActivity;
import com.dalnebex.android.utils.CommonUtils;

import java.util.List;

public class ActivityListActivity extends BaseTitleActivity {

    PullToRefreshListView listView;

    ActivityListAdapter adapter;

    List<ActivityAll> items;

    private String accountId = "";
    int page = 1;
    boolean hasMore = true;
    String keyword = "";

    private EditText searchBox;

    AdapterView.OnItemClickListener itemClickListener = new ActivityItemClickListener(this);

    /**
     * A fresh load resets page to 1 and drops items, so the result starts a new list. Otherwise
     * the current page value is sent unchanged.
     */
    void loadData(boolean isFresh) {
        if (isFresh) {
            page = 1;
            items = null;
        }
        new ActivityListLoadTask(this, accountId, page, 10).execute();
    }

    private void initViews() {
        searchBox = (EditText) findViewById(R.id.search_edt);
        listView = (PullToRefreshListView) findViewById(R.id.group_list);
        // The list height is the screen height minus 122 dp. For example, if dip2px turns 122 into
        // 366 pixels, a 1920-pixel-high screen gives a 1554-pixel list.
        int height = getResources().getDisplayMetrics().heightPixels
                - CommonUtils.dip2px(this, 122);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, height);
        int margin = CommonUtils.dip2px(this, 7);
        // The 7 dp margin applies on the left, top and right, with none at the bottom.
        params.setMargins(margin, margin, margin, 0);
        listView.setLayoutParams(params);
        listView.setAdapter(adapter);
        // BOTH allows pull-down to refresh and pull-up to load more.
        listView.setMode(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.BOTH);
        listView.setPullToRefreshOverScrollEnabled(false);
        listView.setOnItemClickListener(itemClickListener);
        // The (false, true) proxy covers only the end loading layout, so these three labels show
        // when pulling up for more.
        listView.getLoadingLayoutProxy(false, true).setPullLabel(
                getString(R.string.pull_to_refresh_pull_label));
        listView.getLoadingLayoutProxy(false, true).setRefreshingLabel(
                getString(R.string.pull_to_refresh_refreshing_label));
        listView.getLoadingLayoutProxy(false, true).setReleaseLabel(
                getString(R.string.pull_to_refresh_release_label));
        listView.setOnRefreshListener(new ActivityPullListener(this));
        searchBox.addTextChangedListener(new ActivityListFilterWatcher(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contacts);
        setTitleText("活动");
        // If the extra is absent, accountId becomes null, replacing the empty default.
        accountId = this.getIntent().getStringExtra(".visited_accountId");
        adapter = new ActivityListAdapter(this);
        initViews();
        loadData(true);
    }

}
