/*
 * Parses a reminders reply into BeanReminds for the caller's ResultCallback. A success is passed
 * on. An out-of-date reply makes ServiceManager refresh the session with a RemindsRetryTask, which
 * resends the request with the same key. Other replies go to ServiceManager.showResultMessage and
 * then fail.
 */
package com.dalnebex.android.service;

import android.content.Context;

import com.android.volley.VolleyError;
import com.dalnebex.android.bean.remind.BeanReminds;
import com.dalnebex.android.network.NetworkCallback;
import com.dalnebex.android.utils.GsonProvider;

import org.json.JSONObject;

class RemindsResponseListener implements NetworkCallback {

    private final ResultCallback callback;
    private final Context context;
    /**
     * The request carries no paging, so only the key is needed for a retry.
     */
    private final String key;

    RemindsResponseListener(ResultCallback callback, Context context, String key) {
        this.callback = callback;
        this.context = context;
        this.key = key;
    }

    @Override
    public void onError(VolleyError error) {
        callback.onFailure();
    }

    @Override
    public void onSuccess(JSONObject object) {
        BeanReminds result = GsonProvider.getGson().fromJson(object.toString(), BeanReminds.class);
        if (result.isSuccess()) {
            callback.onSuccess(result);
        } else if (result.isOutOfDate()) {
            ServiceManager.refreshSession(context, new RemindsRetryTask(this, context, key, callback));
        } else {
            ServiceManager.showResultMessage(context, result);
            callback.onFailure();
        }
    }
}
