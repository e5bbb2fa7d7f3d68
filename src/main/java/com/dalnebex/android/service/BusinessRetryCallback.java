/*
 * Handed to NoticeService.refreshSession when a business-list reply reports an out-of-date
 * session. retry() sends the whole request again with the stored lastVisitId and caller callback,
 * and onFailure() passes the failure on to that callback.
 */
package com.dalnebex.android.service;

import android.content.Context;

class BusinessRetryCallback implements RetryCallback {

    final BusinessListListener listener;
    private final Context context;
    private final int lastVisitId;
    private final ResultCallback callback;

    BusinessRetryCallback(BusinessListListener listener, Context context,
            int lastVisitId, ResultCallback callback) {
        this.listener = listener;
        this.context = context;
        this.lastVisitId = lastVisitId;
        this.callback = callback;
    }

    @Override
    public void retry() {
        NoticeService.loadBizOpportunities(context, lastVisitId, callback);
    }

    @Override
    public void onFailure() {
        callback.onFailure();
    }
}
