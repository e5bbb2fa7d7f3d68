package com.dalnebex.android.service;

import android.content.Context;

import org.json.JSONArray;

/**
 * Posts the comment again through ServiceManager.commentTopic after the session refresh. It holds
 * a reference to the caller's images array rather than a copy, so that array should not be changed
 * while a retry is pending.
 */
class CommenterRetry implements RetryCallback {
    final CommenterCallback outer;
    private final Context context;
    private final String topicId;
    private final String type;
    private final String content;
    private final JSONArray images;
    private final ResultCallback listener;

    /**
     * Constructor.
     * @param outer the outer
     * @param context the calling context
     * @param topicId topic id
     * @param type topic type
     * @param content content
     * @param images images
     * @param listener result listener
     */
    CommenterRetry(final CommenterCallback outer, final Context context,
                   final String topicId, final String type, final String content,
                   final JSONArray images, final ResultCallback listener) {
        this.outer = outer;
        this.context = context;
        this.topicId = topicId;
        this.type = type;
        this.content = content;
        this.images = images;
        this.listener = listener;
    }

    @Override
    public void retry() {
        ServiceManager.commentTopic(context, topicId, type, content, images, listener);
    }

    @Override
    public void onFailure() {
        listener.onFailure();
    }
}
