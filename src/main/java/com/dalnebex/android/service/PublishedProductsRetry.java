/*
 * Replays ProductService.listMyPublishedProducts with the stored page number, page size and
 * callback once retry() is called after a session refresh, and forwards onFailure() to the
 * caller's callback.
 */
package com.dalnebex.android.service;

import android.content.Context;

class PublishedProductsRetry implements RetryCallback {
    
    final PublishedProductsCallback parent;

    private final Context context;

    private final int pageNum;

    private final int pageSize;

    private final ResultCallback callback;

    PublishedProductsRetry(PublishedProductsCallback parent, Context context, int index,
            int pageSize, ResultCallback callback) {
        this.parent = parent;
        this.context = context;
        pageNum = index;
        this.pageSize = pageSize;
        this.callback = callback;
    }

    @Override
    public void retry() {
        // Uses the published-products endpoint, not listProducts.
        ProductService.listMyPublishedProducts(context, pageNum, pageSize, callback);
    }

    @Override
    public void onFailure() {
        callback.onFailure();
    }
    
}
