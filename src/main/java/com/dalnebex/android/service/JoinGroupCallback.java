/*
 * Reads the reply to a join-group request as BeanBase and settles it three ways: success goes to
 * the caller, an out-of-date reply hands a JoinGroupRetry holding the group id to the session
 * refresh, and anything else shows the server's message then reports failure.
 */
package com.dalnebex.android.service;

import android.content.Context;

import com.android.volley.VolleyError;
import com.dalnebex.android.bean.base.BeanBase;
import com.dalnebex.android.network.NetworkCallback;
import com.dalnebex.android.utils.GsonProvider;

import org.json.JSONObject;

class JoinGroupCallback implements NetworkCallback {

    private final ResultCallback<BeanBase> callback;

    private final Context context;

    /**
     * The id passed to joinDiscussGroup, kept for the retry.
     */
    private final String groupId;

    JoinGroupCallback(ResultCallback<BeanBase> callback, Context context,
            String groupId) {
        super();
        this.callback = callback;
        this.context = context;
        this.groupId = groupId;
    }

    @Override
    public void onError(VolleyError error) {
        callback.onFailure();
    }

    /**
     * On the out-of-date branch the caller's callback is not called here; it travels inside the
     * retry object instead.
     */
    @Override
    public void onSuccess(JSONObject responseJson) {
        BeanBase base =
                GsonProvider.getGson().fromJson(responseJson.toString(),
                        BeanBase.class);
        if (base.isSuccess()) {
            callback.onSuccess(base);
        } else if (base.isOutOfDate()) {
            ProductService.refreshSession(context, new JoinGroupRetry(this, context,
                    groupId, callback));
        } else {
            // fail
            ProductService.showResultMessage(context, base);
            callback.onFailure();
        }
    }
    
}
