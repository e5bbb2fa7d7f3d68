/*
 * Holds the arguments of a seminar publishment list request, so that retry can issue
 * fetchMySeminarPublishments again after a session refresh. onFailure passes failure to the same
 * listener.
 */
package com.dalnebex.android.service;

import android.content.Context;

class SeminarListRetryCallback implements RetryCallback {
    final SeminarListCallback parent;
    private final Context context;
    private final String key;
    private final int pageNo;
    private final int pageSize;
    private final ResultCallback listener;

    SeminarListRetryCallback(SeminarListCallback parent, Context context, String key, int pageNo, int pageSize, ResultCallback listener) {
        this.parent = parent;
        this.context = context;
        this.key = key;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
        this.listener = listener;
    }

    @Override
    public void retry() {
        ServiceManager.fetchMySeminarPublishments(context, key, pageNo, pageSize, listener);
    }

    @Override
    public void onFailure() {
        listener.onFailure();
    }
}
