/*
 * Replays ProductService.joinDiscussGroup with the stored group id and callback when retry() is
 * called after a session refresh, and forwards onFailure() to that same callback.
 */
package com.dalnebex.android.service;

import android.content.Context;

class JoinGroupRetry implements RetryCallback {
    
    final JoinGroupCallback parent;

    private final Context context;

    private final String groupId;

    private final ResultCallback callback;

    JoinGroupRetry(JoinGroupCallback parent, Context context, String groupId,
            ResultCallback callback) {
        this.parent = parent;
        this.context = context;
        this.groupId = groupId;
        this.callback = callback;
    }

    @Override
    public void retry() {
        ProductService.joinDiscussGroup(context, groupId, callback);
    }

    @Override
    public void onFailure() {
        callback.onFailure();
    }
    
}
