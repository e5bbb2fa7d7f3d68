/*
 * Parses a paged reply into a BeanGroups and routes it through ServiceManager. Success goes to the
 * listener, out-of-date goes to refreshSession with a GroupsRetry, and other codes go to
 * showResultMessage and then onFailure. The retry's retry() calls
 * ServiceManager.fetchMyGroupPublishments with the same category, page number and page size, so
 * the same slice is fetched again.
 */
package com.dalnebex.android.service;

import android.content.Context;

import com.android.volley.VolleyError;
import com.dalnebex.android.bean.group.BeanGroups;
import com.dalnebex.android.network.NetworkCallback;
import com.dalnebex.android.utils.GsonProvider;

import org.json.JSONObject;

class GroupsCallback implements NetworkCallback {
    private final ResultCallback listener;
    private final Context context;
    private final String categoryId;
    private final int pageNo;
    /**
     * Category, page number and size are read only to build the retry. With pageNo 2 and pageSize
     * 10, the repeated request still asks for page 2 of 10.
     */
    private final int pageSize;
    /**
     * Constructor.
     * @param listener the listener
     * @param context calling context
     * @param categoryId category id
     * @param pageNo page number
     * @param pageSize page size
     */
    GroupsCallback(final ResultCallback listener, final Context context,
                   final String categoryId, final int pageNo, final int pageSize) {
        this.listener = listener;
        this.context = context;
        this.categoryId = categoryId;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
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
        final BeanGroups beanUser = GsonProvider.getGson().fromJson(object.toString(),
                BeanGroups.class);
        if (beanUser.isSuccess()) {
            listener.onSuccess(beanUser);
        } else if (beanUser.isOutOfDate()) {
            ServiceManager.refreshSession(context, new GroupsRetry(this, context, categoryId, pageNo, pageSize, listener));
        } else {
            ServiceManager.showResultMessage(context, beanUser);
            listener.onFailure();
        }
    }
}
