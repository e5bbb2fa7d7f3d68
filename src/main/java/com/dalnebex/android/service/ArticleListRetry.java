package com.dalnebex.android.service;

import android.content.Context;

/**
 * Requests the same article page again through ServiceManager.fetchTopicsByDiscussion after the
 * session refresh. pageNo and pageSize are passed unchanged, so the listener gets the page it
 * first asked for.
 */
class ArticleListRetry implements RetryCallback {
    final ArticleListCallback outer;
    private final Context context;
    private final String categoryId;
    private final int pageNo;
    private final String channelId;
    private final int pageSize;
    private final String type;
    private final ResultCallback listener;

    /**
     * Constructor.
     * @param outer the outer
     * @param context the calling context
     * @param categoryId category id
     * @param pageNo page number
     * @param channelId channel id
     * @param pageSize page size
     * @param type type
     * @param listener result listener
     */
    ArticleListRetry(final ArticleListCallback outer, final Context context,
                     final String categoryId, final int pageNo, final String channelId,
                     final int pageSize, final String type, final ResultCallback listener) {
        this.outer = outer;
        this.context = context;
        this.categoryId = categoryId;
        this.pageNo = pageNo;
        this.channelId = channelId;
        this.pageSize = pageSize;
        this.type = type;
        this.listener = listener;
    }

    @Override
    public void retry() {
        ServiceManager.fetchTopicsByDiscussion(context, categoryId, pageNo, channelId, pageSize,
                type, listener);
    }

    @Override
    public void onFailure() {
        listener.onFailure();
    }
}
