/*
 * Once the session is refreshed, resends ServiceManager.fetchMyFavoriteTopics with the key, page
 * number and page size of the failed call.
 */
package com.dalnebex.android.service;

import android.content.Context;

class TopicsRetryTask implements RetryCallback {

    private final Context context;
    private final String key;
    private final int pageNo;
    private final int pageSize;
    private final ResultCallback callback;
    final TopicsResponseListener owner;

    TopicsRetryTask(TopicsResponseListener owner, Context context, String key, int pageNo, int pageSize,
                    ResultCallback callback) {
        this.owner = owner;
        this.context = context;
        this.key = key;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
        this.callback = callback;
    }

    @Override
    public void retry() {
        // Passing the original callback sends the repeated reply to the first caller.
        ServiceManager.fetchMyFavoriteTopics(context, key, pageNo, pageSize, callback);
    }

    @Override
    public void onFailure() {
        callback.onFailure();
    }
}
