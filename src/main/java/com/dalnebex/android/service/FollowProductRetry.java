/*
 * Keeps the product id, comment and caller callback during a session refresh so retry() can call
 * ProductService.followProduct with the first request's arguments; onFailure() only forwards
 * failure to the caller.
 */
package com.dalnebex.android.service;

import android.content.Context;

class FollowProductRetry implements RetryCallback {
    
    final FollowProductCallback parent;

    private final Context context;

    private final String productId;

    private final String comment;

    private final ResultCallback callback;

    FollowProductRetry(FollowProductCallback parent, Context context,
            String productId, String comment, ResultCallback callback) {
        this.parent = parent;
        this.context = context;
        this.productId = productId;
        this.comment = comment;
        this.callback = callback;
    }

    @Override
    public void retry() {
        ProductService.followProduct(context, productId, comment, callback);
    }

    @Override
    public void onFailure() {
        callback.onFailure();
    }
    
}
