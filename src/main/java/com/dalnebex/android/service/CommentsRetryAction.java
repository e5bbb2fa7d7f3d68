/*
 * Replays a comment-list request once the session has been refreshed. retry() calls
 * getOnlineActivityComments with the stored post id, last visited id and page size, so the caller
 * receives the same page it first asked for. onFailure() fails the caller's callback directly.
 */
package com.dalnebex.android.service;

import android.content.Context;

/**
 * 自动更新会话之后的获取评论列表的回调方法，用于
 * {@link CommentsResponseListener#onSuccess}.
 */
class CommentsRetryAction implements RetryCallback {
	final CommentsResponseListener owner;
	private final Context context;
	private final String postId;
	private final String lastVisitId;
	private final int pageSize;
	private final ResultCallback callback;

	CommentsRetryAction(CommentsResponseListener owner, Context context, String postId, String lastVisitId,
			int pageSize, ResultCallback callback) {
		this.owner = owner;
		this.context = context;
		this.postId = postId;
		this.lastVisitId = lastVisitId;
		this.pageSize = pageSize;
		this.callback = callback;
	}

	@Override
	public void retry() {
		OnlineActivityService.getOnlineActivityComments(this.context, this.postId, this.lastVisitId, this.pageSize,
				this.callback);
	}

	@Override
	public void onFailure() {
		this.callback.onFailure();
	}
}
