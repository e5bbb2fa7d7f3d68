/*
 * Parses a reply into a plain BeanBase and routes it through ProductService. Success goes to the
 * listener. Out-of-date goes to refreshSession with a BaseRetryAlt, whose retry() calls
 * ProductService.praiseProduct with the same id. Other codes go to showResultMessage and then
 * onFailure.
 */
package com.dalnebex.android.service;

import android.content.Context;

import com.android.volley.VolleyError;
import com.dalnebex.android.bean.base.BeanBase;
import com.dalnebex.android.network.NetworkCallback;
import com.dalnebex.android.utils.GsonProvider;

import org.json.JSONObject;

class BaseCallbackAlt implements NetworkCallback {
    private final Context context;
    private final ResultCallback listener;
    /**
     * Used only to rebuild the praiseProduct request in the retry.
     */
    private final String id;

    BaseCallbackAlt(final ResultCallback listener, final Context context, final String id) {
        this.listener = listener;
        this.context = context;
        this.id = id;
    }

    @Override
    public void onError(final VolleyError error) {
        listener.onFailure();
    }

    @Override
    public void onSuccess(final JSONObject object) {
        final BeanBase bean = GsonProvider.getGson().fromJson(object.toString(), BeanBase.class);
        // Checked before isOutOfDate, so a bean flagged as success is always delivered.
        if (bean.isSuccess()) {
            listener.onSuccess(bean);
        } else if (bean.isOutOfDate()) {
            ProductService.refreshSession(context, new BaseRetryAlt(this, context, id, listener));
        } else {
            ProductService.showResultMessage(context, bean);
            listener.onFailure();
        }
    }
}
