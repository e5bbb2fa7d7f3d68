/*
 * Carries every argument of a searchProducts call through a session refresh so retry() can ask for
 * the identical page again, and reports failure to the caller through onFailure().
 */
package com.dalnebex.android.service;

import android.content.Context;

import org.json.JSONArray;

class PagingProductsRetry implements RetryCallback {
    
    final PagingProductsCallback parent;

    private final Context context;

    private final String criteria;

    private final int pageNo;

    private final int pageSize;

    private final JSONArray idArray;

    private final JSONArray updateTimeArray;

    private final String idFilter;

    private final String sequence;

    private final ResultCallback callback;

    /**
     * Parameters arrive in searchProducts order after parent and context; for example
     * searchingText becomes criteria and direction becomes sequence.
     */
    PagingProductsRetry(PagingProductsCallback parent, Context context, String searchingText,
            int index, int pageSize, JSONArray existingIds, JSONArray lastUpdateTimes,
            String productId, String direction, ResultCallback callback) {
        this.parent = parent;
        this.context = context;
        criteria = searchingText;
        pageNo = index;
        this.pageSize = pageSize;
        idArray = existingIds;
        updateTimeArray = lastUpdateTimes;
        idFilter = productId;
        sequence = direction;
        this.callback = callback;
    }

    @Override
    public void retry() {
        // Rebuilds the request with the same id and update-time arrays; the new call creates its
        // own PagingProductsCallback.
        ProductService
                .searchProducts(context, criteria, pageNo, pageSize, idArray, updateTimeArray,idFilter,
                        sequence, callback);
    }

    @Override
    public void onFailure() {
        callback.onFailure();
    }
    
}
