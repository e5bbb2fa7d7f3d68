/*
 * After a session refresh, calls ServiceManager.clearRelationshipReminders with the saved key and
 * the original ResultCallback.
 */
package com.dalnebex.android.service;

import android.content.Context;

class SeminarListPageRetryTask implements RetryCallback {

    private final Context context;
    private final String key;
    private final ResultCallback callback;
    final SeminarListPageListener owner;

    SeminarListPageRetryTask(SeminarListPageListener owner, Context context, String key,
                             ResultCallback callback) {
        this.owner = owner;
        this.context = context;
        this.key = key;
        this.callback = callback;
    }

    @Override
    public void retry() {
        // The call takes only the key, so nothing else from the first request is kept.
        ServiceManager.clearRelationshipReminders(context, key, callback);
    }

    @Override
    public void onFailure() {
        callback.onFailure();
    }
}
