/*
 * Handles the response to the product publishment list request. The body is parsed into
 * BeanProductList and handed to the listener on success. An out-of-date session leads to
 * ServiceManager.refreshSession with a ProductListRetryCallback that repeats
 * fetchMyProductPublishments with the same key and paging. Any other result shows the server
 * message and reports failure.
 */
package com.dalnebex.android.service;

import android.content.Context;

import com.android.volley.VolleyError;
import com.dalnebex.android.bean.investment.BeanProductList;
import com.dalnebex.android.network.NetworkCallback;
import com.dalnebex.android.utils.GsonProvider;

import org.json.JSONObject;

class ProductPublishmentsCallback implements NetworkCallback {
    private final Context context;
    private final String key;
    private final int pageNo;
    private final int pageSize;
    private final ResultCallback listener;

    ProductPublishmentsCallback(ResultCallback listener, Context context, String key, int pageNo, int pageSize) {
        this.listener = listener;
        this.context = context;
        this.key = key;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
    }

    @Override
    public void onError(VolleyError error) {
        listener.onFailure();
    }

    @Override
    public void onSuccess(JSONObject response) {
        BeanProductList products = GsonProvider.getGson().fromJson(response.toString(), BeanProductList.class);
        if (products.isSuccess()) {
            listener.onSuccess(products);
        } else if (products.isOutOfDate()) {
            RetryCallback onSessionRefreshed = new ProductListRetryCallback(this, context, key, pageNo, pageSize, listener);
            ServiceManager.refreshSession(context, onSessionRefreshed);
        } else {
            ServiceManager.showResultMessage(context, products);
            listener.onFailure();
        }
    }
}
