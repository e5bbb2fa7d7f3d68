package com.dalnebex.android.service;

import android.content.Context;

/**
 * Calls TopicService.praiseTopic again with the captured topic, type and listener. The stored type
 * keeps the "014006" endpoint choice unchanged.
 */
class PraiseRetry implements RetryCallback {
    final PraiseCallback outer;
    private final Context context;
    private final String topicId;
    private final String type;
    private final ResultCallback listener;

    /**
     * Constructor.
     * @param outer the outer
     * @param context the calling context
     * @param topicId topic id
     * @param type type
     * @param listener result listener
     */
    PraiseRetry(final PraiseCallback outer, final Context context,
                final String topicId, final String type, final ResultCallback listener) {
        this.outer = outer;
        this.context = context;
        this.topicId = topicId;
        this.type = type;
        this.listener = listener;
    }

    @Override
    public void retry() {
        TopicService.praiseTopic(context, topicId, type, listener);
    }

    @Override
    public void onFailure() {
        listener.onFailure();
    }
}
