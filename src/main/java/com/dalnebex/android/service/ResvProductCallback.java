/*
 * Handles replies to reserveProduct, decoding them as BeanPublic rather than BeanBase: success
 * reaches the caller, an out-of-date reply gives the session refresh a ResvProductRetry holding
 * the account and product ids, and any other reply shows the server's message and then fails.
 */
package com.dalnebex.android.service;

import android.content.Context;

import com.android.volley.VolleyError;
import com.dalnebex.android.bean.base.BeanPublic;
import com.dalnebex.android.network.NetworkCallback;
import com.dalnebex.android.utils.GsonProvider;

import org.json.JSONObject;

class ResvProductCallback implements NetworkCallback {

    private final ResultCallback<BeanPublic> callback;

    private final Context context;

    /**
     * The account id sent as rmAccountId, kept together with productId for the retry.
     */
    private final String rmAccountId;

    private final String productId;

    ResvProductCallback(ResultCallback<BeanPublic> callback, Context context,
            String rmAccountId, String productId) {
        super();
        this.callback = callback;
        this.context = context;
        this.rmAccountId = rmAccountId;
        this.productId = productId;
    }

    /**
     * Network errors report failure at once.
     */
    @Override
    public void onError(VolleyError error) {
        callback.onFailure();
    }

    @Override
    public void onSuccess(JSONObject responseJson) {
        BeanPublic base =
                GsonProvider.getGson().fromJson(responseJson.toString(),
                        BeanPublic.class);
        if (base.isSuccess()) {
            callback.onSuccess(base);
        } else if (base.isOutOfDate()) {
            ProductService.refreshSession(context, new ResvProductRetry(this, context,
                    rmAccountId, productId, callback));
        } else {
            // fail
            ProductService.showResultMessage(context, base);
            callback.onFailure();
        }
    }
}
