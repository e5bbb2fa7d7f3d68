/*
 * Handles replies to listMyPublishedProducts: the JSON becomes a BeanProductList, success goes to
 * the caller, an out-of-date reply sends a PublishedProductsRetry for the same page to the session
 * refresh, and any other reply shows the server's message and fails.
 */
package com.dalnebex.android.service;

import android.content.Context;

import com.android.volley.VolleyError;
import com.dalnebex.android.bean.investment.BeanProductList;
import com.dalnebex.android.network.NetworkCallback;
import com.dalnebex.android.utils.GsonProvider;

import org.json.JSONObject;

/**
 * Decodes the same way as ProductListCallback; only the retry differs, replaying the
 * published-products endpoint instead of the general list.
 */
class PublishedProductsCallback implements NetworkCallback {
    
    private final ResultCallback<BeanProductList> callback;

    private final Context context;

    /**
     * Page index, resent by the retry as the same page number.
     */
    private final int pageNum;

    private final int pageSize;

    PublishedProductsCallback(ResultCallback<BeanProductList> callback,
            Context context, int index, int pageSize) {
        super();
        this.callback = callback;
        this.context = context;
        pageNum = index;
        this.pageSize = pageSize;
    }

    @Override
    public void onError(VolleyError error) {
        callback.onFailure();
    }

    @Override
    public void onSuccess(JSONObject responseJson) {
        BeanProductList res =
                GsonProvider.getGson().fromJson(responseJson.toString(),
                        BeanProductList.class);
        if (res.isSuccess()) {
            callback.onSuccess(res);
        } else if (res.isOutOfDate()) {
            ProductService.refreshSession(context, new PublishedProductsRetry(this,
                    context, pageNum, pageSize, callback));
        } else {
            // fail
            ProductService.showResultMessage(context, res);
            callback.onFailure();
        }
    }
    
}
