/*
 * Holds the arguments of a commentOnProduct call across a session refresh; retry() reissues that
 * call with the same comment, type and id array, and onFailure() hands failure to the caller.
 */
package com.dalnebex.android.service;

import android.content.Context;

import org.json.JSONArray;

class CommentProductRetry implements RetryCallback {
    
    final CommentProductCallback parent;

    private final Context context;

    private final String commentContent;

    private final String type;

    private final JSONArray postIds;

    private final ResultCallback callback;

    CommentProductRetry(CommentProductCallback parent, Context context,
            String comment, String type, JSONArray productIds,
            ResultCallback callback) {
        this.parent = parent;
        this.context = context;
        commentContent = comment;
        this.type = type;
        postIds = productIds;
        this.callback = callback;
    }

    @Override
    public void retry() {
        // The reissued call builds a new CommentProductCallback, so a second out-of-date reply
        // leads to another refresh and another retry object.
        ProductService.commentOnProduct(context, commentContent, type, postIds, callback);
    }

    @Override
    public void onFailure() {
        callback.onFailure();
    }
    
}
