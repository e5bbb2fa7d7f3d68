/*
 * Parses the JSON reply of an article-list request into a BeanArticleList and sends it down one of
 * three paths. A successful bean goes to the listener. An out-of-date bean makes it hand
 * ServiceManager.refreshSession an ArticleListRetry, whose retry() calls
 * ServiceManager.fetchTopicsByDiscussion with the same arguments and listener. Any other bean has
 * its message shown and ends in onFailure, and Volley errors skip parsing and fail at once.
 */
package com.dalnebex.android.service;

import android.content.Context;

import com.android.volley.VolleyError;
import com.dalnebex.android.bean.home.BeanArticleList;
import com.dalnebex.android.network.NetworkCallback;
import com.dalnebex.android.utils.GsonProvider;

import org.json.JSONObject;

class ArticleListCallback implements NetworkCallback {
    private final ResultCallback listener;
    private final Context context;
    /**
     * Category, page, channel, size and type are read only to build the retry. So pageNo 3 with
     * pageSize 20 is asked for again as page 3, not page 1.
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
    ArticleListCallback(final ResultCallback listener, final Context context, final String categoryId,
                        final int pageNo, final String channelId, final int pageSize,
                        final String type) {
        this.listener = listener;
        this.context = context;
        this.categoryId = categoryId;
        this.pageNo = pageNo;
        this.channelId = channelId;
        this.pageSize = pageSize;
        this.type = type;
    }

    @Override
    public void onError(final VolleyError error) {
        listener.onFailure();
    }

    @Override
    public void onSuccess(final JSONObject object) {
        final BeanArticleList bean = GsonProvider.getGson().fromJson(object.toString(),
                BeanArticleList.class);
        // Success is tested first, so a bean that also reports out-of-date is delivered, not
        // retried.
        if (bean.isSuccess()) {
            listener.onSuccess(bean);
        } else if (bean.isOutOfDate()) {
            ServiceManager.refreshSession(context, new ArticleListRetry(this, context, categoryId, pageNo, channelId, pageSize, type, listener));
        } else {
            ServiceManager.showResultMessage(context, bean);
            listener.onFailure();
        }
    }
}
