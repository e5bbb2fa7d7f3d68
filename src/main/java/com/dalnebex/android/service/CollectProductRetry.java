/*
 * Carries the product id and the caller's callback through a session refresh: retry() sends
 * ProductService.collectProduct again with the same arguments, which creates a fresh
 * CollectProductCallback, and onFailure() passes failure straight to the caller.
 */
package com.dalnebex.android.service;

import android.content.Context;

class CollectProductRetry implements RetryCallback {
    
    final CollectProductCallback parent;

    private final Context context;

    private final String productId;

    private final ResultCallback callback;

    CollectProductRetry(CollectProductCallback parent, Context context,
            String productId, ResultCallback callback) {
        this.parent = parent;
        this.context = context;
        this.productId = productId;
        this.callback = callback;
    }

    @Override
    public void retry() {
        ProductService.collectProduct(context,productId,callback);
    }

    @Override
    public void onFailure() {
        callback.onFailure();
    }
    
}
