/*
 * Lists the products of a visited account, fetched through fetchBizCardProducts 10 per page, in a
 * pull-to-refresh list. onCreate reads the account id, creates the adapter, sets up the list and
 * loads the first page. A ProductListCallback holding this activity receives each result. Pull
 * gestures and item clicks go to helper listeners.
 */
package com.dalnebex.android.ui.namecard;

import android.os.Bundle;
import android.widget.AdapterView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dalnebex.android.R;
import com.dalnebex.android.bean.investment.Products;
import com.dalnebex.android.service.ServiceManager;
import com.dalnebex.android.ui.BaseTitleActivity;
import com.dalnebex.android.ui.investment.adapter.ProductAdapter;

import java.util.List;

public class ProductListActivity extends BaseTitleActivity {

    PullToRefreshListView listView;

    ProductAdapter adapter;

    List<Products> products;

    private String accountId = "";
    int page = 1;
    boolean hasMore = true;

    AdapterView.OnItemClickListener itemClickListener = new ProductItemClickListener(
            this);

    /**
     * Sends the given account and page with a fixed page size of 10.
     */
    private void loadProducts(String accountId, int page) {

        ServiceManager.fetchBizCardProducts(this, accountId, page,
                10, new ProductListCallback(this));

    }

    /**
     * A fresh load resets page to 1 and drops products. Otherwise the current page goes out
     * unchanged.
     */
    void loadData(boolean isFresh) {
        if (isFresh) {
            page = 1;
            products = null;
        }
        loadProducts(accountId, page);
    }

    private void initViews() {
        listView = (PullToRefreshListView) findViewById(R.id.friend_lists);
        listView.setAdapter(adapter);
        // BOTH allows pull-down refresh and pull-up paging, and the (false, true) proxy labels
        // only the pull-up layout.
        listView.setMode(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.BOTH);
        listView.setPullToRefreshOverScrollEnabled(false);
        listView.getLoadingLayoutProxy(false, true)
                .setPullLabel(getString(R.string.pull_to_refresh_pull_label));
        listView.getLoadingLayoutProxy(false, true).setRefreshingLabel(
                getString(R.string.pull_to_refresh_refreshing_label));
        listView.getLoadingLayoutProxy(false, true).setReleaseLabel(
                getString(R.string.pull_to_refresh_release_label));
        listView.setOnItemClickListener(itemClickListener);
        listView.setOnRefreshListener(new ProductPullListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_listview);
        setTitleText("产品");
        // A missing extra leaves accountId null for every request.
        accountId = this.getIntent().getStringExtra(".visited_accountId");
        // The adapter must be built before initViews hands it to the list.
        adapter = new ProductAdapter(this);
        initViews();
        loadData(true);
    }

}
