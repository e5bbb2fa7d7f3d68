/*
 * Maps the reply to a comment request into BeanCommenter and routes it: success goes to the
 * caller, an out-of-date reply starts a session refresh holding a CommentProductRetry with the
 * comment text, type and product id array, and any other reply shows the server's message and then
 * reports failure.
 */
package com.dalnebex.android.service;

import android.content.Context;

import com.android.volley.VolleyError;
import com.dalnebex.android.bean.commenter.BeanCommenter;
import com.dalnebex.android.network.NetworkCallback;
import com.dalnebex.android.utils.GsonProvider;

import org.json.JSONArray;
import org.json.JSONObject;

class CommentProductCallback implements NetworkCallback {

    private final ResultCallback<BeanCommenter> callback;

    private final Context context;

    private final String commentContent;

    private final String type;

    private final JSONArray postIds;

    CommentProductCallback(ResultCallback<BeanCommenter> callback, Context context,
            String comment, String type, JSONArray productIds) {
        super();
        this.callback = callback;
        this.context = context;
        commentContent = comment;
        this.type = type;
        postIds = productIds;
    }

    /**
     * Transport errors report failure at once, with no message and no session check.
     */
    @Override
    public void onError(VolleyError error) {
        callback.onFailure();
    }

    @Override
    public void onSuccess(JSONObject responseJson) {
        BeanCommenter commenter =
                GsonProvider.getGson().fromJson(responseJson.toString(),
                BeanCommenter.class);
        // Success is tested first, so a reply flagged both successful and out of date is delivered
        // as a result, not retried.
        if (commenter.isSuccess()) {
            callback.onSuccess(commenter);
        } else if (commenter.isOutOfDate()) {
            ProductService.refreshSession(context, new CommentProductRetry(this, context,
                    commentContent, type, postIds, callback));
        } else {
            // fail
            ProductService.showResultMessage(context, commenter);
            callback.onFailure();
        }
    }
}
