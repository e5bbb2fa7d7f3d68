/*
 * Receives the reply to GroupService.loadPagingGroups and routes it to the caller's
 * ResultCallback. The JSON is parsed with Gson into BeanGroupsList. A success goes to onSuccess,
 * and an out-of-date session goes to GroupService.refreshSession with a GroupRetryCallback. Any
 * other reply shows its message and then reports failure. All request arguments are stored so that
 * a retry can rebuild the same page request.
 */
package com.dalnebex.android.service;

import android.content.Context;

import com.android.volley.VolleyError;
import com.dalnebex.android.bean.group.BeanGroupsList;
import com.dalnebex.android.network.NetworkCallback;
import com.dalnebex.android.utils.GsonProvider;

import org.json.JSONObject;

class GroupListListener implements NetworkCallback {

    private final ResultCallback callback;
    private final Context context;
    private final String criteria;
    private final String originalId;
    private final int pageNo;
    private final int pageSize;

    GroupListListener(ResultCallback callback, Context context,
            String criteria, String originalId, int pageNo, int pageSize) {
        this.callback = callback;
        this.context = context;
        this.criteria = criteria;
        this.originalId = originalId;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
    }

    @Override
    public void onError(VolleyError error) {
        // The VolleyError is dropped, so the caller learns only that the request failed, not why.
        callback.onFailure();
    }

    @Override
    public void onSuccess(JSONObject response) {
        BeanGroupsList result = GsonProvider.getGson().fromJson(response.toString(),
                BeanGroupsList.class);
        if (result.isSuccess()) {
            callback.onSuccess(result);
        } else {
            if (result.isOutOfDate()) {
                GroupService.refreshSession(context, new GroupRetryCallback(this, context,
                        criteria, originalId, pageNo, pageSize, callback));
            } else {
                GroupService.showResultMessage(context, result);
                callback.onFailure();
            }
        }
    }
}
