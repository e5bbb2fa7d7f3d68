/*
 * Serves confirmProductInfo: the reply becomes a BeanProduct, success goes to the caller, an
 * out-of-date reply starts a session refresh with a ProductInfoRetry for the same product, and any
 * other reply shows the server's message and then fails.
 */
package com.dalnebex.android.service;

import android.content.Context;

import com.android.volley.VolleyError;
import com.dalnebex.android.bean.investment.BeanProduct;
import com.dalnebex.android.network.NetworkCallback;
import com.dalnebex.android.utils.GsonProvider;

import org.json.JSONObject;

class ProductInfoCallback implements NetworkCallback {

    private final ResultCallback<BeanProduct> callback;

    private final Context context;

    /**
     * The product id sent as productId, reused by the retry.
     */
    private final String productId;

    ProductInfoCallback(ResultCallback<BeanProduct> callback, Context context,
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
        BeanProduct product =
                GsonProvider.getGson().fromJson(responseJson.toString(),
                        BeanProduct.class);
        if (product.isSuccess()) {
            callback.onSuccess(product);
        } else if (product.isOutOfDate()) {
            // The retry targets confirmProductInfo, matching the endpoint this callback was built
            // for.
            ProductService.refreshSession(context, new ProductInfoRetry(this, context,
                    productId, callback));
        } else {
            // fail
            ProductService.showResultMessage(context, product);
            callback.onFailure();
        }
    }
}
