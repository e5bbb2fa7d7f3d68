/*
 * Serves getProductInfo: the reply is decoded as BeanProduct, delivered on success, replayed
 * through a ProductDetailRetry after a session refresh when out of date, and otherwise shown as a
 * server message followed by failure.
 */
package com.dalnebex.android.service;

import android.content.Context;

import com.android.volley.VolleyError;
import com.dalnebex.android.bean.investment.BeanProduct;
import com.dalnebex.android.network.NetworkCallback;
import com.dalnebex.android.utils.GsonProvider;

import org.json.JSONObject;

/**
 * Despite the name, this answers getProductInfo, while ProductInfoCallback answers
 * confirmProductInfo.
 */
class ProductDetailCallback implements NetworkCallback {
    
    private final ResultCallback<BeanProduct> callback;

    private final Context context;

    /**
     * Kept to rebuild the same getProductInfo call.
     */
    private final String productId;

    ProductDetailCallback(ResultCallback<BeanProduct> callback, Context context,
            String productId) {
        super();
        this.callback = callback;
        this.context = context;
        this.productId = productId;
    }

    /**
     * A Volley error reports failure without the session check or a message.
     */
    @Override
    public void onError(VolleyError error) {
        callback.onFailure();
    }

    @Override
    public void onSuccess(JSONObject responseJson) {
        BeanProduct res =
                GsonProvider.getGson().fromJson(responseJson.toString(),
                        BeanProduct.class);
        if (res.isSuccess()) {
            callback.onSuccess(res);
        } else if (res.isOutOfDate()) {
            ProductService.refreshSession(context, new ProductDetailRetry(this, context,
                    productId, callback));
        } else {
            // fail
            ProductService.showResultMessage(context, res);
            callback.onFailure();
        }
    }
    
}
