package com.dalnebex.android.service;

import android.content.Context;

/**
 * Calls TopicService.collectTopic again after a session refresh. Passing the stored type keeps the
 * "014006" endpoint choice the same as in the first request.
 */
class CollectRetry implements RetryCallback {
    final CollectCallback outer;
    private final Context context;
    private final String topicId;
    private final String type;
    private final ResultCallback listener;

    /**
     * Constructor.
     * @param outer the outer
     * @param context the calling context
     * @param topicId topic id
     * @param type topic type
     * @param listener result listener
     */
    CollectRetry(final CollectCallback outer, final Context context,
                 final String topicId, final String type,
                 final ResultCallback listener) {
        this.outer = outer;
        this.context = context;
        this.topicId = topicId;
        this.type = type;
        this.listener = listener;
    }

    @Override
    public void retry() {
        TopicService.collectTopic(context, topicId, type, listener);
    }

    @Override
    public void onFailure() {
        listener.onFailure();
    }
}
