/*
 * Resends ServiceManager.updateRelationshipStatus after a session refresh, using the account id,
 * target id, relation type and reason of the rejected call. The result goes to the original
 * ResultCallback.
 */
package com.dalnebex.android.service;

import android.content.Context;

class RelationShipRetryTask implements RetryCallback {

    private final Context context;
    private final String accountId;
    private final String targetId;
    private final String relationType;
    private final String reason;
    private final ResultCallback callback;
    /**
     * The listener that was passed in as this task's owner.
     */
    final RelationShipResponseListener owner;

    RelationShipRetryTask(RelationShipResponseListener owner, Context context, String accountId,
                          String targetId, String relationType, String reason, ResultCallback callback) {
        this.owner = owner;
        this.context = context;
        this.accountId = accountId;
        this.targetId = targetId;
        this.relationType = relationType;
        this.reason = reason;
        this.callback = callback;
    }

    @Override
    public void retry() {
        // The arguments keep their original order, so the repeated update asks for the same change
        // as the first.
        ServiceManager.updateRelationshipStatus(context, accountId, targetId, relationType, reason, callback);
    }

    @Override
    public void onFailure() {
        callback.onFailure();
    }
}
