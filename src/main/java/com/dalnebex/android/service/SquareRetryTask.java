/*
 * After a session refresh, resends ServiceManager.fetchSquareList with the saved page number, page
 * size and key, reporting to the original callback.
 */
package com.dalnebex.android.service;

import android.content.Context;

class SquareRetryTask implements RetryCallback {

    private final Context context;
    private final int pageNo;
    private final int pageSize;
    private final String key;
    private final ResultCallback callback;
    final SquareResponseListener owner;

    SquareRetryTask(SquareResponseListener owner, Context context, int pageNo, int pageSize, String key,
                    ResultCallback callback) {
        this.owner = owner;
        this.context = context;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
        this.key = key;
        this.callback = callback;
    }

    @Override
    public void retry() {
        // Unlike the other fetch calls in these tasks, the paging values come before the key here.
        ServiceManager.fetchSquareList(context, pageNo, pageSize, key, callback);
    }

    @Override
    public void onFailure() {
        callback.onFailure();
    }
}
