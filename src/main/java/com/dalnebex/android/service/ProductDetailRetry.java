/*
 * Replays ProductService.getProductInfo, the call that uses ProductDetailCallback, with the stored
 * product id and callback when retry() runs, and forwards onFailure() to that callback.
 */
package com.dalnebex.android.service;

import android.content.Context;

class ProductDetailRetry implements RetryCallback {
    
    final ProductDetailCallback parent;

    private final Context context;

    private final String productId;

    private final ResultCallback callback;

    ProductDetailRetry(ProductDetailCallback parent, Context context, String productId,
            ResultCallback callback) {
        this.parent = parent;
        this.context = context;
        this.productId = productId;
        this.callback = callback;
    }

    @Override
    public void retry() {
        // Calling getProductInfo rather than confirmProductInfo keeps the retry on the same
        // endpoint as the first request.
        ProductService.getProductInfo(context, productId, callback);
    }

    @Override
    public void onFailure() {
        callback.onFailure();
    }
    
}
