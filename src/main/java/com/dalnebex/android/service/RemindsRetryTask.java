/*
 * Once the session is refreshed, resends ServiceManager.fetchRelationshipReminders with the saved
 * key and reports to the original callback.
 */
package com.dalnebex.android.service;

import android.content.Context;

class RemindsRetryTask implements RetryCallback {

    private final Context context;
    private final String key;
    private final ResultCallback callback;
    /**
     * The listener that was passed in as this task's owner.
     */
    final RemindsResponseListener owner;

    RemindsRetryTask(RemindsResponseListener owner, Context context, String key,
                     ResultCallback callback) {
        this.owner = owner;
        this.context = context;
        this.key = key;
        this.callback = callback;
    }

    @Override
    public void retry() {
        // The repeated reply goes to the first caller's callback.
        ServiceManager.fetchRelationshipReminders(context, key, callback);
    }

    @Override
    public void onFailure() {
        callback.onFailure();
    }
}
