package com.dalnebex.android.service;

import android.content.Context;

/**
 * Calls TopicService.cancelCollectTopic again after the session refresh. The stored type keeps the
 * endpoint the same as in the original request.
 */
class CancelCollectRetry implements RetryCallback {
    final CancelCollectCallback outer;
    private final Context context;
    private final String topicId;
    private final String type;
    private final ResultCallback listener;

    /**
     * Constructor.
     * @param outer the outer
     * @param context the calling context
     * @param topicId topic id
     * @param type type of topic
     * @param listener result listener
     */
    CancelCollectRetry(final CancelCollectCallback outer, final Context context,
                       final String topicId, final String type, final ResultCallback listener) {
        this.outer = outer;
        this.context = context;
        this.topicId = topicId;
        this.type = type;
        this.listener = listener;
    }

    @Override
    public void retry() {
        TopicService.cancelCollectTopic(context, topicId, type, listener);
    }

    @Override
    public void onFailure() {
        listener.onFailure();
    }
}
