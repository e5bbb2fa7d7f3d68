/*
 * Decodes the reply to a follow-product request as BeanBase; success is delivered to the caller,
 * an out-of-date reply triggers a session refresh with a FollowProductRetry that resends the
 * product id and comment, and any other reply shows the server's message and reports failure.
 */
package com.dalnebex.android.service;

import android.content.Context;

import com.android.volley.VolleyError;
import com.dalnebex.android.bean.base.BeanBase;
import com.dalnebex.android.network.NetworkCallback;
import com.dalnebex.android.utils.GsonProvider;

import org.json.JSONObject;

class FollowProductCallback implements NetworkCallback {

    private final ResultCallback<BeanBase> callback;

    private final Context context;

    private final String productId;

    /**
     * Sent again unchanged by the retry, as productComment in followProduct.
     */
    private final String comment;

    FollowProductCallback(ResultCallback<BeanBase> callback, Context context,
            String productId, String comment) {
        super();
        this.callback = callback;
        this.context = context;
        this.productId = productId;
        this.comment = comment;
    }

    /**
     * Network errors fail at once without showing a message.
     */
    @Override
    public void onError(VolleyError error) {
        callback.onFailure();
    }

    @Override
    public void onSuccess(JSONObject responseJson) {
        BeanBase base =
                GsonProvider.getGson().fromJson(responseJson.toString(),
                        BeanBase.class);
        if (base.isSuccess()) {
            callback.onSuccess(base);
        } else if (base.isOutOfDate()) {
            ProductService.refreshSession(context, new FollowProductRetry(this, context,
                    productId, comment, callback));
        } else {
            // fail
            ProductService.showResultMessage(context, base);
            callback.onFailure();
        }
    }
    
}
