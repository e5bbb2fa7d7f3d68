/*
 * Parses the reply to a topic-info request into a BeanTopic and routes it through TopicService.
 * Success goes to the listener, out-of-date goes to refreshSession with a TopicInfoRetry, and
 * other codes go to showResultMessage and then onFailure. The retry calls
 * TopicService.getTopicInfo, which posts to one fixed URL and attaches a new TopicInfoCallback.
 */
package com.dalnebex.android.service;

import android.content.Context;

import com.android.volley.VolleyError;
import com.dalnebex.android.bean.topic.BeanTopic;
import com.dalnebex.android.network.NetworkCallback;
import com.dalnebex.android.utils.GsonProvider;

import org.json.JSONObject;

class TopicInfoCallback implements NetworkCallback {
    private final ResultCallback listener;
    private final Context context;
    /**
     * The only request field, and it is kept solely so the retry can ask for the same topic.
     */
    private final String topicId;

    /**
     * Constructor.
     * @param listener the listener
     * @param context calling context
     * @param topicId topic id
     */
    TopicInfoCallback(final ResultCallback listener, final Context context, final String topicId) {
        this.listener = listener;
        this.context = context;
        this.topicId = topicId;
    }

    @Override
    public void onError(final VolleyError error) {
        listener.onFailure();
    }

    @Override
    public void onSuccess(final JSONObject object) {
        final BeanTopic bean = GsonProvider.getGson().fromJson(object.toString(), BeanTopic.class);
        // Checked before isOutOfDate, so a success flag always wins.
        if (bean.isSuccess()) {
            listener.onSuccess(bean);
        } else if (bean.isOutOfDate()) {
            TopicService.refreshSession(context, new TopicInfoRetry(this, context, topicId, listener));
        } else {
            TopicService.showResultMessage(context, bean);
            listener.onFailure();
        }
    }
}
