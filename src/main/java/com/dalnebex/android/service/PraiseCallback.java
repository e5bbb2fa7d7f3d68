/*
 * Parses the reply to a praise request into a BeanBase and routes it through TopicService. Success
 * goes to the listener, out-of-date goes to refreshSession with a PraiseRetry, and other codes go
 * to showResultMessage and then onFailure. The retry calls TopicService.praiseTopic, which posts
 * again with a new PraiseCallback, so the repeated reply is handled by the same three branches.
 */
package com.dalnebex.android.service;

import android.content.Context;

import com.android.volley.VolleyError;
import com.dalnebex.android.bean.base.BeanBase;
import com.dalnebex.android.network.NetworkCallback;
import com.dalnebex.android.utils.GsonProvider;

import org.json.JSONObject;

class PraiseCallback implements NetworkCallback {
    private final ResultCallback listener;
    private final Context context;
    private final String topicId;
    /**
     * Kept so the retry reaches the same endpoint, since praiseTopic chooses between two URLs by
     * comparing this value with "014006".
     */
    private final String type;

    /**
     * Constructor.
     * @param listener the listener
     * @param context calling context
     * @param topicId topic id
     * @param type topic type
     */
    PraiseCallback(final ResultCallback listener, final Context context,final String topicId,
                   final String type) {
        this.listener = listener;
        this.context = context;
        this.topicId = topicId;
        this.type = type;
    }

    @Override
    public void onError(final VolleyError error) {
        listener.onFailure();
    }

    @Override
    public void onSuccess(final JSONObject object) {
        final BeanBase bean = GsonProvider.getGson().fromJson(object.toString(), BeanBase.class);
        if (bean.isSuccess()) {
            listener.onSuccess(bean);
        } else if (bean.isOutOfDate()) {
            TopicService.refreshSession(context, new PraiseRetry(this, context, topicId,
                    type, listener));
        } else {
            TopicService.showResultMessage(context, bean);
            listener.onFailure();
        }
    }
}
