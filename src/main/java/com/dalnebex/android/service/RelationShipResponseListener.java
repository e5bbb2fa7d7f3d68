/*
 * Parses the reply to a relationship update into BeanRelationShip and reports it to the caller. A
 * success is delivered. An out-of-date reply refreshes the session through ServiceManager, and a
 * RelationShipRetryTask resends the update with the same account id, target id, relation type and
 * reason. Any other reply goes to ServiceManager.showResultMessage and then fails.
 */
package com.dalnebex.android.service;

import android.content.Context;

import com.android.volley.VolleyError;
import com.dalnebex.android.bean.remind.BeanRelationShip;
import com.dalnebex.android.network.NetworkCallback;
import com.dalnebex.android.utils.GsonProvider;

import org.json.JSONObject;

class RelationShipResponseListener implements NetworkCallback {

    private final ResultCallback callback;
    private final Context context;
    private final String accountId;
    private final String targetId;
    private final String relationType;
    /**
     * All four update arguments are kept so the retry can send an identical request.
     */
    private final String reason;

    RelationShipResponseListener(ResultCallback callback, Context context, String accountId,
                                 String targetId, String relationType, String reason) {
        this.callback = callback;
        this.context = context;
        this.accountId = accountId;
        this.targetId = targetId;
        this.relationType = relationType;
        this.reason = reason;
    }

    @Override
    public void onError(VolleyError error) {
        // Errors from the network layer fail immediately, with no retry.
        callback.onFailure();
    }

    @Override
    public void onSuccess(JSONObject object) {
        BeanRelationShip result = GsonProvider.getGson().fromJson(object.toString(),
                BeanRelationShip.class);
        if (result.isSuccess()) {
            callback.onSuccess(result);
        } else if (result.isOutOfDate()) {
            ServiceManager.refreshSession(context, new RelationShipRetryTask(this, context, accountId, targetId,
                    relationType, reason, callback));
        } else {
            ServiceManager.showResultMessage(context, result);
            callback.onFailure();
        }
    }
}
