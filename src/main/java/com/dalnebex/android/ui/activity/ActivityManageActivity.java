/*
 * Lists the activities the user can manage, page by page, with a search box and an empty-state
 * message. onCreate wires the views in initViews and calls loadActivities(true), which starts an
 * ActivityListLoadTask with the current page and a page size of 10. Refresh, item-click and
 * search-text listeners each receive this activity. The fields keyword, page, hasMore and
 * activities are package-visible and hold the list and search state between loads.
 */
package com.dalnebex.android.ui.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dalnebex.android.R;
import com.dalnebex.android.bean.ActivityList;
import com.dalnebex.android.ui.BaseTitleActivity;
import com.dalnebex.android.utils.CommonUtils;

import java.util.List;

/**
 * 话题管理
 */
@Deprecated
public class ActivityManageActivity extends BaseTitleActivity
{

    PullToRefreshListView listView;
    ActivityListAdapter adapter;
    List<ActivityList.ActivityAll> activities;
    private EditText searchInput;
    TextView emptyView;
    String keyword = "";
    int page = 1;
    boolean hasMore = true;

    void loadActivities(boolean clear)
    {

        // With clear, paging restarts at page 1 and the old list is dropped. Without it, the
        // current page is requested as is. The keyword is not passed to the task here.
        if (clear)
        {
            page = 1;
            activities = null;
        }
        ActivityListLoadTask loadTask = new ActivityListLoadTask(this, page, 10);
        loadTask.execute();
    }

    /**
     * 初始化
     */
    private void initViews()
    {
        adapter = new ActivityListAdapter(this);
        listView = (PullToRefreshListView) findViewById(R.id.activityManageList);

        // 列表为空时显示的提示
        emptyView = new TextView(this);
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        emptyView.setText("当前无可管理活动");
        emptyView.setGravity(Gravity.CENTER);
        // The empty-state view starts hidden.
        emptyView.setVisibility(View.GONE);
        ((ViewGroup) listView.getParent()).addView(emptyView);
        // The view is added to the list's parent before setEmptyView, so it already has a place in
        // the layout. The list then shows it whenever the adapter is empty.
        listView.setEmptyView(emptyView);

        // The list gets the screen height minus 132dp. At density 3 that is about 396px less than
        // the screen.
        int height = getResources().getDisplayMetrics().heightPixels - CommonUtils.dip2px(this, 132);
        LinearLayout.LayoutParams layoutParams =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
        int margin = CommonUtils.dip2px(this, 7);
        layoutParams.setMargins(margin, margin, margin, 0);
        listView.setLayoutParams(layoutParams);
        listView.setAdapter(adapter);
        // Both pull directions are enabled, but the custom labels apply only to the bottom loading
        // layout.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setPullToRefreshOverScrollEnabled(false);
        listView.getLoadingLayoutProxy(false, true).setPullLabel(getString(R.string.pull_to_refresh_activity));
        listView.getLoadingLayoutProxy(false, true).setRefreshingLabel(getString(R.string.refreshing));
        listView.getLoadingLayoutProxy(false, true).setReleaseLabel(getString(R.string.release_to_refresh));
        // itemClickListener is a field initializer, so it is already set when initViews runs from
        // onCreate.
        listView.setOnItemClickListener(itemClickListener);
        listView.setOnRefreshListener(new ManageRefreshListener(this));

        searchInput = (EditText) findViewById(R.id.activitySearchInput);
        // Every text change in the search box goes to ActivityFilterWatcher.
        searchInput.addTextChangedListener(new ActivityFilterWatcher(this));
    }

    /**
     * 列表项点击
     */
    AdapterView.OnItemClickListener itemClickListener = new ManageItemClickListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage);
        setTitle(R.string.title_manage_activity);
        initViews();
        // initViews must run before loadActivities so the list and adapter exist.
        loadActivities(true);
    }
}
