package com.dalnebex.android.service;

import android.content.Context;

/**
 * Calls ServiceManager.fetchHomePage again with the captured arguments. There is no channelId
 * here, unlike the article-list retries, and pageNo is kept, so paging does not restart.
 */
class ImgArticlesRetry implements RetryCallback {
    final ImgArticlesCallback outer;
    private final Context context;
    private final String categoryId;
    private final int pageNo;
    private final int pageSize;
    private final String type;
    private final ResultCallback listener;

    /**
     * Constructor.
     * @param outer the outer
     * @param context the calling context
     * @param categoryId category id
     * @param pageNo page number
     * @param pageSize page size
     * @param type type
     * @param listener result listener
     */
    ImgArticlesRetry(final ImgArticlesCallback outer, final Context context,
                            final String categoryId, final int pageNo,
                            final int pageSize, final String type, final ResultCallback listener) {
        this.outer = outer;
        this.context = context;
        this.categoryId = categoryId;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
        this.type = type;
        this.listener = listener;
    }

    @Override
    public void retry() {
        ServiceManager.fetchHomePage(context, categoryId, pageNo, pageSize, type, listener);
    }

    @Override
    public void onFailure() {
        listener.onFailure();
    }
}
