/*
 * Parses the JSON reply of an article-list request into a BeanArticleList and routes it three
 * ways: success goes to the listener, out-of-date goes to ServiceManager.refreshSession with an
 * ArticleListSecondRetry, and other codes get a shown message and then onFailure. The retry's
 * retry() calls ServiceManager.fetchArticlesByForum rather than fetchTopicsByDiscussion, and that
 * is what sets this class apart from ArticleListCallback.
 */
package com.dalnebex.android.service;

import android.content.Context;

import com.android.volley.VolleyError;
import com.dalnebex.android.bean.home.BeanArticleList;
import com.dalnebex.android.network.NetworkCallback;
import com.dalnebex.android.utils.GsonProvider;

import org.json.JSONObject;

class ArticleListSecondCallback implements NetworkCallback {
    private final ResultCallback listener;
    private final Context context;
    /**
     * These request fields are read only to build the retry, so the repeated request keeps the
     * same category, channel, type, pageNo and pageSize.
     */
    private final String categoryId;
    private final int pageNo;
    private final String channelId;
    private final int pageSize;
    private final String type;

    /**
     * Constructor.
     * @param listener the listener
     * @param context calling context
     * @param categoryId category id
     * @param pageNo page number
     * @param channelId channel id
     * @param pageSize page size
     * @param type type
     */
    ArticleListSecondCallback(final ResultCallback listener, final Context context,
                        final String categoryId, final int pageNo, final String channelId,
                        final int pageSize, final String type) {
        this.listener = listener;
        this.context = context;
        this.categoryId = categoryId;
        this.pageNo = pageNo;
        this.channelId = channelId;
        this.pageSize = pageSize;
        this.type = type;
    }

    /**
     * Any VolleyError, such as a timeout or an HTTP error status, ends in onFailure. The error
     * itself is not passed on, and no session refresh is tried.
     */
    @Override
    public void onError(final VolleyError error) {
        listener.onFailure();
    }

    @Override
    public void onSuccess(final JSONObject object) {
        final BeanArticleList bean = GsonProvider.getGson().fromJson(object.toString(),
                BeanArticleList.class);
        if (bean.isSuccess()) {
            listener.onSuccess(bean);
        } else if (bean.isOutOfDate()) {
            ServiceManager.refreshSession(context, new ArticleListSecondRetry(this, context, categoryId, pageNo, channelId, pageSize, type, listener));
        } else {
            ServiceManager.showResultMessage(context, bean);
            listener.onFailure();
        }
    }
}
