/*
 * Holds the product id and callback during a session refresh; retry() calls
 * ProductService.confirmProductInfo again, which posts to the same confirm endpoint, and
 * onFailure() passes failure to the caller.
 */
package com.dalnebex.android.service;

import android.content.Context;

class ProductInfoRetry implements RetryCallback {
    
    final ProductInfoCallback parent;

    private final Context context;

    private final String productId;

    private final ResultCallback callback;

    ProductInfoRetry(ProductInfoCallback parent, Context context, String productId,
            ResultCallback callback) {
        this.parent = parent;
        this.context = context;
        this.productId = productId;
        this.callback = callback;
    }

    @Override
    public void retry() {
        ProductService.confirmProductInfo(context, productId, callback);
    }

    @Override
    public void onFailure() {
        callback.onFailure();
    }
    
}
