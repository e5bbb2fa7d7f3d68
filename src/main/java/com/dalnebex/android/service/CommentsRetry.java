package com.dalnebex.android.service;

import android.content.Context;

/**
 * Asks again for the same topic, type and page through ProductService.listProductComments after
 * the session refresh. The listener from the first call receives the repeated result.
 */
class CommentsRetry implements RetryCallback {
    final CommentsCallback outer;
    private final Context context;
    private final String topicId;
    private final String type;
    private final int page;
    private final ResultCallback listener;

    /**
     * Constructor.
     * @param outer the outer
     * @param context calling context
     * @param topicId topic id
     * @param type topic type
     * @param page page number
     * @param listener the listener
     */
    CommentsRetry(final CommentsCallback outer, final Context context, final String topicId,
                  final String type, final int page, final ResultCallback listener) {
        this.outer = outer;
        this.context = context;
        this.topicId = topicId;
        this.type = type;
        this.page = page;
        this.listener = listener;
    }

    @Override
    public void retry() {
        ProductService.listProductComments(context, topicId, type, page, listener);
    }

    @Override
    public void onFailure() {
        listener.onFailure();
    }
}
