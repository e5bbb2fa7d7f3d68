/*
 * Pages through groups in a pull-to-refresh list, 10 per page. The groups belong either to a
 * visited account or to a recommended list, used when the intent's square type is 1. loadData
 * moves page and calls one of two services with a callback object that holds this activity.
 * showGroups and showGroupList render a returned page, and finishLoad ends a load with a status.
 * Both show methods follow one flow: page 1 replaces the list or shows an empty message, and later
 * pages append. A page shorter than 10 adds the body view as a footer and leaves only pull-down
 * refresh.
 */
package com.dalnebex.android.ui.namecard;

import android.os.Bundle;
import android.widget.AdapterView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dalnebex.android.R;
import com.dalnebex.android.bean.group.BeanGroups;
import com.dalnebex.android.bean.group.BeanGroupsList;
import com.dalnebex.android.bean.group.Group;
import com.dalnebex.android.service.GroupService;
import com.dalnebex.android.service.ServiceManager;
import com.dalnebex.android.ui.BaseTitleActivity;
import com.dalnebex.android.ui.contactscircle.adapter.GroupCardAdapter;

import java.util.ArrayList;
import java.util.List;

public class GroupListActivity extends BaseTitleActivity {

    private PullToRefreshListView listView;

    private GroupCardAdapter adapter;

    private List<Group> groups;

    private String accountId = "";
    int page = 1;
    private boolean hasMore = true;
    private String keyword = "";

    private int squareType = 0;// 1:圈子推荐
    private String selectedGroupId = "-1";
    private String selectedParentId = "-1";

    AdapterView.OnItemClickListener itemClickListener = new GroupListItemClickListener(
            this);

    /**
     * Renders a BeanGroups result. page must still hold the number of the page just requested,
     * since it decides between replacing and appending.
     */
    void showGroups(final BeanGroups beanGroups) {
        listView.onRefreshComplete();
        if (page == 1) {
            groups = (ArrayList<Group>) beanGroups.getGroups();
            // On page 1, a null or empty list shows the no-group message, disables pulling and
            // removes item clicks. Otherwise the groups go to the adapter with both pull
            // directions and clicks restored.
            if (groups == null || groups.size() == 0) {
                showError(R.string.no_group);
                listView.setMode(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.DISABLED);
                listView.setOnItemClickListener(null);
            } else {
                hideStatus();
                adapter.setGroups(groups);
                listView.setMode(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.BOTH);
                listView.setOnItemClickListener(itemClickListener);
                ((ListView) listView.getRefreshableView())
                        .removeFooterView(getBodyView());
                // Removing the footer first clears one left by an earlier short page. Fewer than
                // 10 rows means no more pages, so the footer goes back on and only pull-down
                // stays. Example: 7 groups on page 1 give the footer and PULL_FROM_START, while
                // exactly 10 keep BOTH.
                if (beanGroups.getGroups().size() < 10) {
                    ((ListView) listView.getRefreshableView())
                            .addFooterView(getBodyView());
                    listView.setMode(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.PULL_FROM_START);
                }
            }
        } else {
            // Later pages first restore BOTH, then drop back to pull-down only when the page is
            // short or empty.
            hideStatus();
            listView.setMode(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.BOTH);
            if (beanGroups.getGroups() != null
                    && beanGroups.getGroups().size() > 0) {
                // New rows are appended to the list that page 1 set as groups.
                groups.addAll(beanGroups.getGroups());
                if (beanGroups.getGroups().size() < 10) {
                    ((ListView) listView.getRefreshableView())
                            .addFooterView(getBodyView());
                    listView.setMode(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.PULL_FROM_START);
                }
            } else {
                ((ListView) listView.getRefreshableView())
                        .addFooterView(getBodyView());
                // An empty later page also adds the footer and ends pull-up paging.
                listView.setMode(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.PULL_FROM_START);
            }
        }
        // Runs on every path, including the empty page 1 case, so the list redraws from the
        // current adapter data.
        adapter.notifyDataSetChanged();
    }
    /**
     * Follows the same flow as showGroups, but reads rows from getDataList of a BeanGroupsList
     * instead of getGroups.
     */
    void showGroupList(final BeanGroupsList beanGroupsList) {
        listView.onRefreshComplete();
        if (page == 1) {
            groups = (ArrayList<Group>) beanGroupsList.getDataList();
            if (groups == null || groups.size() == 0) {
                showError(R.string.no_group);
                listView.setMode(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.DISABLED);
                listView.setOnItemClickListener(null);
            } else {
                hideStatus();
                adapter.setGroups(groups);
                listView.setMode(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.BOTH);
                listView.setOnItemClickListener(itemClickListener);
                ((ListView) listView.getRefreshableView())
                        .removeFooterView(getBodyView());
                if (beanGroupsList.getDataList().size() < 10) {
                    ((ListView) listView.getRefreshableView())
                            .addFooterView(getBodyView());
                    listView.setMode(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.PULL_FROM_START);
                }
            }
        } else {
            hideStatus();
            listView.setMode(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.BOTH);
            if (beanGroupsList.getDataList() != null
                    && beanGroupsList.getDataList().size() > 0) {
                groups.addAll(beanGroupsList.getDataList());
                if (beanGroupsList.getDataList().size() < 10) {
                    ((ListView) listView.getRefreshableView())
                            .addFooterView(getBodyView());
                    listView.setMode(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.PULL_FROM_START);
                }
            } else {
                ((ListView) listView.getRefreshableView())
                        .addFooterView(getBodyView());
                listView.setMode(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.PULL_FROM_START);
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * A refresh sets page to 1. Otherwise page goes up by one before the request, so after pages 1
     * and 2 the next pull asks for page 3.
     */
    void loadData(boolean refresh) {
        if (refresh) {
            page = 1;
        } else {
            page += 1;
        }
        // Square type 1 fetches recommended groups with the fixed code "059002" and a null second
        // argument. Any other type fetches the visited account's groups.
        if (squareType == 1) {
            GroupService.loadPagingGroups(this, "059002",
                    null, page, 10, new RecommendedGroupListCallback(
                            this));
        } else {
            ServiceManager.fetchGroups(this, accountId, page,
                    10, new GroupListCallback(this));
        }
    }

    /**
     * Ends the pull animation. Status 1 also shows the retry state, and any other status only ends
     * the refresh.
     */
    void finishLoad(int status) {
        listView.onRefreshComplete();
        if (status == 1) {
            showRetryState();
        }

    }

    private void initViews() {
        listView = (PullToRefreshListView) findViewById(R.id.friend_lists);
        listView.setAdapter(adapter);
        // The list starts with both pull directions, and the show methods switch modes as results
        // arrive.
        listView.setMode(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.BOTH);
        listView.setPullToRefreshOverScrollEnabled(false);
        // The (false, true) proxy labels only the pull-up layout used for loading more.
        listView.getLoadingLayoutProxy(false, true)
                .setPullLabel(getString(R.string.pull_to_refresh_pull_label));
        listView.getLoadingLayoutProxy(false, true).setRefreshingLabel(
                getString(R.string.pull_to_refresh_refreshing_label));
        listView.getLoadingLayoutProxy(false, true).setReleaseLabel(
                getString(R.string.pull_to_refresh_release_label));
        listView.setOnItemClickListener(itemClickListener);
        listView.setOnRefreshListener(new GroupListRefreshListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_listview);
        // A missing extra defaults to 0, which shows the account's groups.
        squareType = this.getIntent().getIntExtra(
                ".square_group_type", 0);
        if (squareType == 1) {
            setTitleText("圈子推荐");
        } else {
            setTitle(R.string.common_menu_group);
        }
        // If the extra is absent, accountId becomes null.
        accountId = this.getIntent().getStringExtra(".visited_accountId");
        adapter = new GroupCardAdapter(this);
        // The adapter must exist before initViews, which sets it on the list.
        initViews();
        loadData(true);
    }

}
