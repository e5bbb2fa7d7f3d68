/*
 * Handles the response to a seminar page request. The body is parsed into BeanSeminarList and
 * given to the listener on success. When the session is out of date, a RetryFirstTask built with
 * the same key, page number, page size and listener is passed to ServiceManager.refreshSession.
 * Any other result shows the server message and reports failure.
 */
package com.dalnebex.android.service;

import android.content.Context;

import com.android.volley.VolleyError;
import com.dalnebex.android.bean.investment.BeanSeminarList;
import com.dalnebex.android.network.NetworkCallback;
import com.dalnebex.android.utils.GsonProvider;

import org.json.JSONObject;

class SeminarPageCallback implements NetworkCallback {
    private final Context context;
    private final String key;
    private final int pageNo;
    private final int pageSize;
    private final ResultCallback listener;

    SeminarPageCallback(ResultCallback listener, Context context, String key, int pageNo, int pageSize) {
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
        BeanSeminarList seminars = GsonProvider.getGson().fromJson(response.toString(), BeanSeminarList.class);

        if (seminars.isSuccess()) {
            listener.onSuccess(seminars);
        } else if (seminars.isOutOfDate()) {
            // The retry object gets its own copy of every request argument, so the request can be
            // made again without this callback.
            RetryCallback onSessionRefreshed = new RetryFirstTask(this, context, key, pageNo, pageSize, listener);
            ServiceManager.refreshSession(context, onSessionRefreshed);
        } else {
            ServiceManager.showResultMessage(context, seminars);
            listener.onFailure();
        }
    }
}
