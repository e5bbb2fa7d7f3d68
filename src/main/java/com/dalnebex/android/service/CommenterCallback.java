/*
 * Parses the reply to a comment request into a BeanCommenter and routes it three ways. Success
 * goes to the listener, out-of-date goes to ServiceManager.refreshSession with a CommenterRetry,
 * and other codes go to showResultMessage and then onFailure. The retry calls
 * ServiceManager.commentTopic with the same topic, type, text and images, so the whole comment is
 * sent again after the refresh.
 */
package com.dalnebex.android.service;

import android.content.Context;

import com.android.volley.VolleyError;
import com.dalnebex.android.bean.commenter.BeanCommenter;
import com.dalnebex.android.network.NetworkCallback;
import com.dalnebex.android.utils.GsonProvider;

import org.json.JSONArray;
import org.json.JSONObject;

class CommenterCallback implements NetworkCallback {
    private final ResultCallback listener;
    private final Context context;
    private final String topicId;
    private final String type;
    private final String content;
    /**
     * The same JSONArray reference is held and given to the retry. Any change the caller makes to
     * that array before the retry runs is therefore part of the resent comment.
     */
    private final JSONArray images;

    /**
     * Constructor.
     * @param listener the listener
     * @param context calling context
     * @param topicId topic id
     * @param type topic type
     * @param content content
     * @param images images
     */
    CommenterCallback(final ResultCallback listener, final Context context, final String topicId,
                      final String type, final String content, final JSONArray images) {
        this.listener = listener;
        this.context = context;
        this.topicId = topicId;
        this.type = type;
        this.content = content;
        this.images = images;
    }

    @Override
    public void onError(final VolleyError error) {
        listener.onFailure();
    }

    @Override
    public void onSuccess(final JSONObject object) {
        final BeanCommenter bean = GsonProvider.getGson().fromJson(object.toString(),
                BeanCommenter.class);
        // Tested before isOutOfDate, so a success flag always wins.
        if (bean.isSuccess()) {
            listener.onSuccess(bean);
        } else if (bean.isOutOfDate()) {
            ServiceManager.refreshSession(context, new CommenterRetry(this, context, topicId, type, content, images, listener));
        } else {
            ServiceManager.showResultMessage(context, bean);
            listener.onFailure();
        }
    }
}
