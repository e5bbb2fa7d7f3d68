/*
 * Replays a comment request once the session has been refreshed. retry() calls
 * commentOnlineActivity with the stored text, type and post id array, so the resent body matches
 * the first one. The caller's callback then receives that request's outcome. onFailure() fails the
 * callback without resending.
 */
package com.dalnebex.android.service;

import android.content.Context;

import org.json.JSONArray;

/**
 * 自动更新会话之后的发送评论的回调方法，用于{@link CommenterResponseListener#onSuccess}.
 */
class CommenterRetryAction implements RetryCallback {
	final CommenterResponseListener owner;
	private final Context context;
	private final String commentContent;
	private final String type;
	private final JSONArray postIds;
	private final ResultCallback callback;

	CommenterRetryAction(CommenterResponseListener owner, Context context, String commentContent, String type,
			JSONArray postIds, ResultCallback callback) {
		this.owner = owner;
		this.context = context;
		this.commentContent = commentContent;
		this.type = type;
		this.postIds = postIds;
		this.callback = callback;
	}

	@Override
	public void retry() {
		OnlineActivityService.commentOnlineActivity(context, commentContent, type, postIds, callback);
	}

	@Override
	public void onFailure() {
		callback.onFailure();
	}
}
