package com.dalnebex.android.ui.namecard;

import com.dalnebex.android.bean.investment.BeanProductList;
import com.dalnebex.android.bean.investment.Products;
import com.dalnebex.android.service.ResultCallback;

import java.util.List;

/**
 * Merges one page of products into the product list screen and updates its paging flag.
 */
class ProductListCallback implements ResultCallback<BeanProductList> {
    final ProductListActivity activity;

    ProductListCallback(ProductListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure() {
        // On failure only the refresh indicator is ended, and products already loaded remain.
        activity.listView.onRefreshComplete();
    }

    @Override
    public void onSuccess(BeanProductList msg) {
        activity.listView.onRefreshComplete();
        List<Products> l = msg.getProducts();
        // The first page is taken as the list itself, and later non-null pages are appended.
        if (activity.products == null) {
            activity.products = l;
        } else {
            if(l != null){
                activity.products.addAll(l);
            }
        }
        activity.adapter.setProducts(activity.products);
        activity.adapter.notifyDataSetChanged();
        // hasMore is set when the page held at least 10 items. For example, 12 items sets it,
        // while 3 items or null clears it.
        if (l != null && l.size() >= 10) {
            activity.hasMore = true;
        } else {
            activity.hasMore = false;
        }
    }
}
