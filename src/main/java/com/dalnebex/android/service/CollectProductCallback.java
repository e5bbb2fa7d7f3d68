/*
 * Turns the server's reply to a collect-product request into a BeanBase and picks one of three
 * outcomes: success is handed to the caller's ResultCallback, an out-of-date reply asks for a
 * session refresh and passes along a CollectProductRetry that can resend the same request, and
 * every other reply shows the server's message before reporting failure.
 */
package com.dalnebex.android.service;

import android.content.Context;

import com.android.volley.VolleyError;
import com.dalnebex.android.bean.base.BeanBase;
import com.dalnebex.android.network.NetworkCallback;
import com.dalnebex.android.utils.GsonProvider;

import org.json.JSONObject;

class CollectProductCallback implements NetworkCallback {

    private final ResultCallback<BeanBase> callback;

    private final Context context;

    /**
     * Kept only so the retry can rebuild the request for the same product.
     */
    private final String productId;

    CollectProductCallback(ResultCallback<BeanBase> callback, Context context,
            String productId) {
        super();
        this.callback = callback;
        this.context = context;
        this.productId = productId;
    }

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
            ProductService.refreshSession(context, new CollectProductRetry(this, context,
                    productId, callback));
        } else {
            // fail
            ProductService.showResultMessage(context, base);
            callback.onFailure();
        }
    }
    
}
