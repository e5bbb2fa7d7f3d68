/*
 * After a session refresh, resends ServiceManager.fetchBizCardProducts with the key, page number
 * and page size captured from the failed call, reporting to the original ResultCallback.
 */
package com.dalnebex.android.service;

import android.content.Context;

class ProductListPageRetryTask implements RetryCallback {

    private final Context context;
    private final String key;
    private final int pageNo;
    private final int pageSize;
    private final ResultCallback callback;
    final ProductListPageListener owner;

    ProductListPageRetryTask(ProductListPageListener owner, Context context, String key, int pageNo,
                             int pageSize, ResultCallback callback) {
        this.owner = owner;
        this.context = context;
        this.key = key;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
        this.callback = callback;
    }

    @Override
    public void retry() {
        // The same page number and size are sent again, so the caller gets the page it first asked
        // for.
        ServiceManager.fetchBizCardProducts(context, key, pageNo, pageSize, callback);
    }

    @Override
    public void onFailure() {
        callback.onFailure();
    }
}
