/*
 * Handed to GroupService.refreshSession when a group page reply reports an out-of-date session.
 * retry() calls loadPagingGroups again with the stored criteria, originalId, pageNo and pageSize,
 * so the repeated request matches the first one. onFailure() forwards to the caller's callback.
 */
package com.dalnebex.android.service;

import android.content.Context;

class GroupRetryCallback implements RetryCallback {

    private final ResultCallback callback;
    final GroupListListener parentListener;
    private final Context context;
    private final String criteria;
    private final String originalId;
    private final int pageNo;
    private final int pageSize;

    GroupRetryCallback(GroupListListener parentListener, Context context,
            String criteria, String originalId, int pageNo, int pageSize, ResultCallback callback) {
        this.parentListener = parentListener;
        this.context = context;
        this.criteria = criteria;
        this.originalId = originalId;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
        this.callback = callback;
    }

    @Override
    public void retry() {
        GroupService.loadPagingGroups(context, criteria, originalId, pageNo, pageSize, callback);
    }

    @Override
    public void onFailure() {
        callback.onFailure();
    }
}
