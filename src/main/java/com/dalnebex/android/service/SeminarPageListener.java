/*
 * Parses a reply into BeanSeminarList for the caller's ResultCallback. A successful bean is
 * delivered. An out-of-date reply makes ServiceManager refresh the session with a
 * SeminarPageRetryTask, which resends ServiceManager.fetchOnlineActivities with the same key and
 * paging. Any other reply is given to ServiceManager.showResultMessage and then reported as a
 * failure.
 */
package com.dalnebex.android.service;

import android.content.Context;

import com.android.volley.VolleyError;
import com.dalnebex.android.bean.investment.BeanSeminarList;
import com.dalnebex.android.network.NetworkCallback;
import com.dalnebex.android.utils.GsonProvider;

import org.json.JSONObject;

class SeminarPageListener implements NetworkCallback {

    private final ResultCallback callback;
    private final Context context;
    private final String key;
    private final int pageNo;
    private final int pageSize;

    SeminarPageListener(ResultCallback callback, Context context, String key, int pageNo,
                        int pageSize) {
        this.callback = callback;
        this.context = context;
        this.key = key;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
    }

    @Override
    public void onError(VolleyError error) {
        // Network errors fail at once, without trying a session refresh.
        callback.onFailure();
    }

    @Override
    public void onSuccess(JSONObject object) {
        BeanSeminarList result = GsonProvider.getGson().fromJson(object.toString(),
                BeanSeminarList.class);
        if (result.isSuccess()) {
            callback.onSuccess(result);
        } else if (result.isOutOfDate()) {
            ServiceManager.refreshSession(context, new SeminarPageRetryTask(this, context, key, pageNo,
                    pageSize, callback));
        } else {
            // showResultMessage runs before onFailure, for any reply that is neither successful
            // nor out of date.
            ServiceManager.showResultMessage(context, result);
            callback.onFailure();
        }
    }
}
