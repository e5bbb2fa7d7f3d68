/*
 * Lists the current user's published products, ten per page, with refresh and load-more paging.
 * loadData(true) restarts at page 1 and loadData(false) requests the next page, so a refresh
 * followed by two load-mores requests pages 1, 2 and 3. ProductManageListCallback handles the
 * results and ProductManageItemClickListener handles taps; both receive this activity, whose
 * adapter and products fields are package-level.
 */
package com.dalnebex.android.ui.investment.products;

import android.annotation.SuppressLint;
import android.widget.AdapterView;

import com.dalnebex.android.R;
import com.dalnebex.android.bean.investment.Products;
import com.dalnebex.android.service.ProductService;
import com.dalnebex.android.ui.base.BaseRefreshListActivity;
import com.dalnebex.android.ui.investment.adapter.ProductAdapter;

import java.util.List;

/**
 * 产品管理
 */
@SuppressLint("NewApi")
public class Activity_ProductManage extends BaseRefreshListActivity {

  ProductAdapter adapter;
  int pageIndex = 1;
  List<Products> products;

  AdapterView.OnItemClickListener itemClickListener = new ProductManageItemClickListener(this);

  @Override
  protected void loadData(boolean isUpRefresh) {
    if (isUpRefresh) {
      pageIndex = 1;
    } else {
      // The index advances before the request is sent.
      pageIndex++;
    }
    ProductService.listMyPublishedProducts(this, pageIndex, 10, new ProductManageListCallback(this));
  }

  @Override
  protected void initData() {
    adapter = new ProductAdapter(this);
    getRefreshListView().setOnItemClickListener(itemClickListener);
    getRefreshListView().setAdapter(adapter);
    loadData(true);
  }

  @Override
  public String getPageKey() {
    return getString(R.string.manage_activity_page_key);
  }

}
