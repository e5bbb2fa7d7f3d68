package com.dalnebex.android.service;

import android.content.Context;

/**
 * Calls TopicService.getTopicInfo again with the captured topicId and listener. That call creates
 * its own TopicInfoCallback, so the usual reply handling applies again.
 */
class TopicInfoRetry implements RetryCallback {
    final TopicInfoCallback outer;
    private final Context context;
    private final String topicId;
    private final ResultCallback listener;

    /**
     * Constructor.
     * @param outer the outer
     * @param context the calling context
     * @param topicId topic id
     * @param listener the listener
     */
    TopicInfoRetry(final TopicInfoCallback outer, final Context context, final String topicId,
                   final ResultCallback listener) {
        this.outer = outer;
        this.context = context;
        this.topicId = topicId;
        this.listener = listener;
    }

    @Override
    public void retry() {
        TopicService.getTopicInfo(context, topicId, listener);
    }

    @Override
    public void onFailure() {
        listener.onFailure();
    }
}
