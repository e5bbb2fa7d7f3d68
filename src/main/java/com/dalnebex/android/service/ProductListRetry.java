/*
 * Keeps the page number and size of a listProducts call so that retry() can fetch the same page
 * again after a session refresh; onFailure() reports failure to the caller unchanged.
 */
package com.dalnebex.android.service;

import android.content.Context;

class ProductListRetry implements RetryCallback {
    
    final ProductListCallback parent;

    private final Context context;

    private final int pageNum;

    private final int pageSize;

    private final ResultCallback callback;

    ProductListRetry(ProductListCallback parent, Context context, int index, int pageSize, ResultCallback callback) {
        super();
        this.parent = parent;
        this.context = context;
        pageNum = index;
        this.pageSize = pageSize;
        this.callback = callback;
    }

    @Override
    public void retry() {
        // Passes pageNum and pageSize back in the order listProducts expects.
        ProductService.listProducts(context, pageNum, pageSize, callback);
    }

    @Override
    public void onFailure() {
        callback.onFailure();
    }

}
