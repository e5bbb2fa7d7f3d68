/*
 * Re-issues ProductService.praiseProduct with the id and listener of the request whose reply was
 * out of date, and forwards a failure to that same listener.
 */
package com.dalnebex.android.service;

import android.content.Context;

class BaseRetryAlt implements RetryCallback {
    final BaseCallbackAlt outer;
    private final Context context;
    private final String id;
    private final ResultCallback listener;

    BaseRetryAlt(final BaseCallbackAlt outer, final Context context, final String id,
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
        ProductService.praiseProduct(context, id, listener);
    }

    @Override
    public void onFailure() {
        listener.onFailure();
    }
}
