/*
 * Handles replies to a product search page: the reply is mapped to BeanProducts and passed to the
 * caller on success; when the session is out of date, all eight request arguments are copied into
 * a PagingProductsRetry for the session refresh, and other replies show the server's message and
 * fail.
 */
package com.dalnebex.android.service;

import android.content.Context;

import com.android.volley.VolleyError;
import com.dalnebex.android.bean.investment.BeanProducts;
import com.dalnebex.android.network.NetworkCallback;
import com.dalnebex.android.utils.GsonProvider;

import org.json.JSONArray;
import org.json.JSONObject;

class PagingProductsCallback implements NetworkCallback {
    
    private final ResultCallback<BeanProducts> callback;

    private final Context context;

    /**
     * The search text, sent as criteria.
     */
    private final String criteria;

    /**
     * Page index as given by the caller, sent as the string pageNo.
     */
    private final int pageNo;

    private final int pageSize;

    /**
     * Sent as idArray; together with updateTimeArray it is passed through to the retry untouched.
     */
    private final JSONArray idArray;

    private final JSONArray updateTimeArray;

    /**
     * Sent as id, while sequence is sent as sequence; both go back unchanged into the retry.
     */
    private final String idFilter;

    private final String sequence;

    PagingProductsCallback(ResultCallback<BeanProducts> callback, Context context,
            String searchingText, int index, int pageSize, JSONArray existingIds,
            JSONArray lastUpdateTimes, String productId, String direction) {
        super();
        this.callback = callback;
        this.context = context;
        criteria = searchingText;
        pageNo = index;
        this.pageSize = pageSize;
        idArray = existingIds;
        updateTimeArray = lastUpdateTimes;
        idFilter = productId;
        sequence = direction;
    }

    @Override
    public void onError(VolleyError error) {
        callback.onFailure();
    }

    @Override
    public void onSuccess(JSONObject responseJson) {
        BeanProducts products =
                GsonProvider.getGson().fromJson(responseJson.toString(), BeanProducts.class);
        if (products.isSuccess()) {
            callback.onSuccess(products);
        } else if (products.isOutOfDate()) {
            // The argument order here must match PagingProductsRetry's constructor, which hands
            // them on to searchProducts in the same order.
            ProductService.refreshSession(context, new PagingProductsRetry(this, context,
                    criteria, pageNo, pageSize, idArray, updateTimeArray, idFilter, sequence,
                    callback));
        } else {
            ProductService.showResultMessage(context, products);
            callback.onFailure();
        }
    }
    
}
