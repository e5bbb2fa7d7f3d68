/*
 * Parses a paged reply into a BeanImgArticles and routes it through ServiceManager. Success goes
 * to the listener. Out-of-date goes to refreshSession with an ImgArticlesRetry, whose retry()
 * calls ServiceManager.fetchHomePage with the same category, page number, page size and type. Any
 * other code shows its message via showResultMessage and then reports onFailure.
 */
package com.dalnebex.android.service;

import android.content.Context;

import com.android.volley.VolleyError;
import com.dalnebex.android.bean.home.BeanImgArticles;
import com.dalnebex.android.network.NetworkCallback;
import com.dalnebex.android.utils.GsonProvider;

import org.json.JSONObject;

class ImgArticlesCallback implements NetworkCallback {
    private final ResultCallback listener;
    private final Context context;
    private final String categoryId;
    private final int pageNo;
    private final int pageSize;
    /**
     * Like the category and paging fields, this is used only when constructing the retry, so the
     * repeated fetchHomePage call carries the same type.
     */
    private final String type;
    /**
     * Constructor.
     * @param listener the listener
     * @param context calling context
     * @param categoryId category id
     * @param pageNo page number
     * @param pageSize page size
     * @param type type
     */
    ImgArticlesCallback(final ResultCallback listener, final Context context,
                        final String categoryId, final int pageNo, final int pageSize, final String type) {
        this.listener = listener;
        this.context = context;
        this.categoryId = categoryId;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
        this.type = type;
    }

    /**
     * A VolleyError ends in onFailure directly. The error is dropped, and no message is shown or
     * refresh tried.
     */
    @Override
    public void onError(final VolleyError error) {
        listener.onFailure();
    }

    @Override
    public void onSuccess(final JSONObject object) {
        final BeanImgArticles bean = GsonProvider.getGson().fromJson(object.toString(),
                BeanImgArticles.class);
        // Tested before isOutOfDate, so a success flag always wins.
        if (bean.isSuccess()) {
            listener.onSuccess(bean);
        } else if (bean.isOutOfDate()) {
            ServiceManager.refreshSession(context, new ImgArticlesRetry(this, context, categoryId, pageNo, pageSize, type, listener));
        } else {
            ServiceManager.showResultMessage(context, bean);
            listener.onFailure();
        }
    }
}
