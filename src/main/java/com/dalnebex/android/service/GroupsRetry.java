package com.dalnebex.android.service;

import android.content.Context;

/**
 * Calls ServiceManager.fetchMyGroupPublishments again with the captured category and paging after
 * the refresh, so the page number is preserved across the retry.
 */
class GroupsRetry implements RetryCallback {
    final GroupsCallback outer;
    private final Context context;
    private final String categoryId;
    private final int pageNo;
    private final int pageSize;
    private final ResultCallback listener;

    /**
     * Constructor.
     * @param outer the outer
     * @param context the calling context
     * @param categoryId category id
     * @param pageNo page number
     * @param pageSize page size
     * @param listener result listener
     */
    GroupsRetry(final GroupsCallback outer, final Context context,
                final String categoryId, final int pageNo,
                final int pageSize, final ResultCallback listener) {
        this.outer = outer;
        this.context = context;
        this.categoryId = categoryId;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
        this.listener = listener;
    }

    @Override
    public void retry() {
        ServiceManager.fetchMyGroupPublishments(context, categoryId, pageNo, pageSize, listener);
    }

    @Override
    public void onFailure() {
        listener.onFailure();
    }
}
