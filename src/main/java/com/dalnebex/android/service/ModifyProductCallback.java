/*
 * Handles the reply to a modify-product request: the JSON is mapped to BeanBase, success reaches
 * the caller, an out-of-date reply passes a ModifyProductRetry carrying the product id and note to
 * the session refresh, and any other reply shows the server's message before failing.
 */
package com.dalnebex.android.service;

import android.content.Context;

import com.android.volley.VolleyError;
import com.dalnebex.android.bean.base.BeanBase;
import com.dalnebex.android.network.NetworkCallback;
import com.dalnebex.android.utils.GsonProvider;

import org.json.JSONObject;

class ModifyProductCallback implements NetworkCallback {

    private final ResultCallback<BeanBase> callback;

    private final Context context;

    private final String productId;

    /**
     * Holds the note given to modifyProduct, resent unchanged on retry.
     */
    private final String comment;

    ModifyProductCallback(ResultCallback<BeanBase> callback, Context context,
            String productId, String comment) {
        super();
        this.callback = callback;
        this.context = context;
        this.productId = productId;
        this.comment = comment;
    }

    @Override
    public void onError(VolleyError error) {
        callback.onFailure();
    }

    /**
     * Only the isSuccess and isOutOfDate flags of the decoded bean steer the branch; because of
     * the order, success wins if both are set.
     */
    @Override
    public void onSuccess(JSONObject responseJson) {
        BeanBase base =
                GsonProvider.getGson().fromJson(responseJson.toString(),
                        BeanBase.class);
        if (base.isSuccess()) {
            callback.onSuccess(base);
        } else if (base.isOutOfDate()) {
            ProductService.refreshSession(context, new ModifyProductRetry(this, context,
                    productId, comment, callback));
        } else {
            // fail
            ProductService.showResultMessage(context, base);
            callback.onFailure();
        }
    }
}
