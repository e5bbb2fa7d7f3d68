/*
 * Re-issues ProductService.collectProduct with the id and listener of the request whose reply was
 * out of date, and forwards a failure to that same listener.
 */
package com.dalnebex.android.service;

import android.content.Context;

class BaseRetry implements RetryCallback {
    final BaseCallback outer;
    private final Context context;
    private final String id;
    private final ResultCallback listener;

    BaseRetry(final BaseCallback outer, final Context context, final String id,
              final ResultCallback listener) {
        this.outer = outer;
        this.context = context;
        this.id = id;
        this.listener = listener;
    }

    /**
     * Passes the original listener along, so the caller hears the outcome of the repeated request.
     */
    @Override
    public void retry() {
        ProductService.collectProduct(context, id, listener);
    }

    @Override
    public void onFailure() {
        listener.onFailure();
    }
}
