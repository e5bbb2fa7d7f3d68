/*
 * Decodes replies to listProducts as BeanProductList; success is handed to the caller, an
 * out-of-date session leads to a refresh carrying a ProductListRetry for the same page number and
 * size, and other replies show the server's message and fail.
 */
package com.dalnebex.android.service;

import android.content.Context;

import com.android.volley.VolleyError;
import com.dalnebex.android.bean.investment.BeanProductList;
import com.dalnebex.android.network.NetworkCallback;
import com.dalnebex.android.utils.GsonProvider;

import org.json.JSONObject;

class ProductListCallback implements NetworkCallback {
    
    private final ResultCallback<BeanProductList> callback;

    private final Context context;

    /**
     * Page index from the caller, kept as an int; listProducts turns it into a string such as "2".
     */
    private final int pageNum;

    private final int pageSize;

    ProductListCallback(ResultCallback<BeanProductList> callback, Context context,
            int index, int pageSize) {
        super();
        this.callback = callback;
        this.context = context;
        pageNum = index;
        this.pageSize = pageSize;
    }

    /**
     * Errors from Volley end the request with failure at once.
     */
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
            ProductService.refreshSession(context, new ProductListRetry(this, context,pageNum, pageSize, callback));
        } else {
            // fail
            ProductService.showResultMessage(context, res);
            callback.onFailure();
        }
    }
    
}
