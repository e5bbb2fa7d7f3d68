/*
 * Receives the reply to the business-opportunity list request sent by
 * NoticeService.loadBizOpportunities and routes it to the caller's ResultCallback. The JSON is
 * parsed with Gson into BeanBusiness and ends one of three ways: success, a session refresh that
 * may lead to a retry, or a shown message followed by failure.
 */
package com.dalnebex.android.service;

import android.content.Context;

import com.android.volley.VolleyError;
import com.dalnebex.android.bean.business.BeanBusiness;
import com.dalnebex.android.network.NetworkCallback;
import com.dalnebex.android.utils.GsonProvider;

import org.json.JSONObject;

class BusinessListListener implements NetworkCallback {

    private final ResultCallback callback;
    private final Context context;
    /**
     * Kept only so that a retry after a session refresh asks for the same page as the first
     * request.
     */
    private final int lastVisitId;

    BusinessListListener(ResultCallback callback, Context context, int lastVisitId) {
        this.callback = callback;
        this.context = context;
        this.lastVisitId = lastVisitId;
    }

    @Override
    public void onError(VolleyError error) {
        callback.onFailure();
    }

    @Override
    public void onSuccess(JSONObject response) {
        BeanBusiness result = GsonProvider.getGson().fromJson(response.toString(),
                BeanBusiness.class);
        if (result.isSuccess()) {
            callback.onSuccess(result);
        } else {
            // On this branch the caller's callback is not called here; what happens next is left
            // to the BusinessRetryCallback handed to refreshSession.
            if (result.isOutOfDate()) {
                NoticeService.refreshSession(context,
                        new BusinessRetryCallback(this, context, lastVisitId, callback));
            } else {
                NoticeService.showResultMessage(context, result);
                callback.onFailure();
            }
        }
    }
}
