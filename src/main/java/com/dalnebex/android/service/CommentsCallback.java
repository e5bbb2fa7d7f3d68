/*
 * Routes a reply parsed as a Comments bean through ProductService. Success goes to the listener,
 * out-of-date goes to refreshSession with a CommentsRetry, and other codes go to showResultMessage
 * and then onFailure. The retry calls ProductService.listProductComments with the same topic, type
 * and page. CommentsPageCallback instead re-issues ServiceManager.fetchTopicComments.
 */
package com.dalnebex.android.service;

import android.content.Context;

import com.android.volley.VolleyError;
import com.dalnebex.android.bean.commenter.Comments;
import com.dalnebex.android.network.NetworkCallback;
import com.dalnebex.android.utils.GsonProvider;

import org.json.JSONObject;

class CommentsCallback implements NetworkCallback {
    private final ResultCallback listener;
    private final Context context;
    private final String topicId;
    private final String type;
    /**
     * The page is reused unchanged, so a refresh while loading page 2 fetches page 2 again.
     */
    private final int page;

    /**
     * Constructor.
     * @param listener the listener
     * @param context calling context
     * @param topicId topic id
     * @param type topic type
     * @param page page number
     */
    CommentsCallback(final ResultCallback listener, final Context context, final String topicId,
                     final String type, final int page) {
        this.listener = listener;
        this.context = context;
        this.topicId = topicId;
        this.type = type;
        this.page = page;
    }

    @Override
    public void onError(final VolleyError error) {
        listener.onFailure();
    }

    @Override
    public void onSuccess(final JSONObject object) {
        final Comments bean = GsonProvider.getGson().fromJson(object.toString(), Comments.class);
        // Success wins over out-of-date because it is tested first.
        if (bean.isSuccess()) {
            listener.onSuccess(bean);
        } else if (bean.isOutOfDate()) {
            ProductService.refreshSession(context, new CommentsRetry(this, context, topicId,
                    type, page, listener));
        } else {
            ProductService.showResultMessage(context, bean);
            listener.onFailure();
        }
    }
}
