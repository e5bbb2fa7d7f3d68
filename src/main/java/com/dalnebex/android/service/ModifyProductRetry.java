/*
 * Stores the arguments of a modifyProduct call so that retry(), run after a session refresh, sends
 * the same product id and note again through ProductService.modifyProduct, while onFailure()
 * simply reports failure to the caller.
 */
package com.dalnebex.android.service;

import android.content.Context;

class ModifyProductRetry implements RetryCallback {
    
    final ModifyProductCallback parent;

    private final Context context;

    private final String productId;

    private final String comment;

    private final ResultCallback callback;

    ModifyProductRetry(ModifyProductCallback parent, Context context,
            String productId, String comment, ResultCallback callback) {
        this.parent = parent;
        this.context = context;
        this.productId = productId;
        this.comment = comment;
        this.callback = callback;
    }

    @Override
    public void retry() {
        ProductService.modifyProduct(context, productId, comment, callback);
    }

    @Override
    public void onFailure() {
        callback.onFailure();
    }
    
}
