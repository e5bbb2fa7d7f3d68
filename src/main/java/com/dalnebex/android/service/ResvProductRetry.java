/*
 * Carries the account id, product id and caller callback across a session refresh; retry() sends
 * reserveProduct again with those ids in the same order, and onFailure() forwards failure to the
 * caller.
 */
package com.dalnebex.android.service;

import android.content.Context;

class ResvProductRetry implements RetryCallback {
    
    final ResvProductCallback parent;

    private final Context context;

    private final String rmAccountId;

    private final String productId;

    private final ResultCallback callback;

    ResvProductRetry(ResvProductCallback parent, Context context,
            String rmAccountId, String productId, ResultCallback callback) {
        this.parent = parent;
        this.context = context;
        this.rmAccountId = rmAccountId;
        this.productId = productId;
        this.callback = callback;
    }

    @Override
    public void retry() {
        // The account id comes before the product id, matching reserveProduct's parameter order.
        ProductService.reserveProduct(context, rmAccountId, productId, callback);
    }

    @Override
    public void onFailure() {
        callback.onFailure();
    }
    
}
