/*
 * Parses a reply into BeanSquare and passes a success to the caller's ResultCallback. An
 * out-of-date reply refreshes the session through ServiceManager with a SquareRetryTask carrying
 * the same page number, page size and key. Any other reply goes to
 * ServiceManager.showResultMessage and then fails.
 */
package com.dalnebex.android.service;

import android.content.Context;

import com.android.volley.VolleyError;
import com.dalnebex.android.bean.square.BeanSquare;
import com.dalnebex.android.network.NetworkCallback;
import com.dalnebex.android.utils.GsonProvider;

import org.json.JSONObject;

class SquareResponseListener implements NetworkCallback {

    private final ResultCallback callback;
    private final Context context;
    private final int pageNo;
    private final int pageSize;
    /**
     * Paging and key are stored only so the retry can repeat the request exactly.
     */
    private final String key;

    SquareResponseListener(ResultCallback callback, Context context, int pageNo, int pageSize, String key) {
        this.callback = callback;
        this.context = context;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
        this.key = key;
    }

    @Override
    public void onError(VolleyError error) {
        callback.onFailure();
    }

    @Override
    public void onSuccess(JSONObject object) {
        BeanSquare result = GsonProvider.getGson().fromJson(object.toString(), BeanSquare.class);
        if (result.isSuccess()) {
            callback.onSuccess(result);
        } else if (result.isOutOfDate()) {
            // The arguments follow this class's order: page number, page size, then key.
            ServiceManager.refreshSession(context, new SquareRetryTask(this, context, pageNo, pageSize, key,
                    callback));
        } else {
            ServiceManager.showResultMessage(context, result);
            callback.onFailure();
        }
    }
}
