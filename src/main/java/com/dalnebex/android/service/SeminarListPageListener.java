/*
 * Parses the reply into BeanSeminarList and passes a success to the caller's ResultCallback. An
 * out-of-date reply makes ServiceManager refresh the session and gives a SeminarListPageRetryTask
 * the same key; its retry runs ServiceManager.clearRelationshipReminders. Other replies go to
 * ServiceManager.showResultMessage before failing.
 */
package com.dalnebex.android.service;

import android.content.Context;

import com.android.volley.VolleyError;
import com.dalnebex.android.bean.investment.BeanSeminarList;
import com.dalnebex.android.network.NetworkCallback;
import com.dalnebex.android.utils.GsonProvider;

import org.json.JSONObject;

class SeminarListPageListener implements NetworkCallback {

    private final ResultCallback callback;
    private final Context context;
    /**
     * Only the key is stored, because the retry call takes no paging values.
     */
    private final String key;

    SeminarListPageListener(ResultCallback callback, Context context, String key) {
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
        BeanSeminarList result = GsonProvider.getGson().fromJson(object.toString(), BeanSeminarList.class);
        if (result.isSuccess()) {
            callback.onSuccess(result);
        } else if (result.isOutOfDate()) {
            ServiceManager.refreshSession(context,
                    new SeminarListPageRetryTask(this, context, key, callback));
        } else {
            ServiceManager.showResultMessage(context, result);
            callback.onFailure();
        }
    }
}
