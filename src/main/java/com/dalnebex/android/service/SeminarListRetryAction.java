/*
 * Replays the request for the user's own published activities once the session has been refreshed.
 * retry() calls getMyPublishedOnlineActivities with the stored page number and page size, so the
 * caller gets the page it first asked for. onFailure() fails the caller's callback directly.
 */
package com.dalnebex.android.service;

import android.content.Context;

/**
 * 自动更新会话之后的获取研讨会列表的回调方法，用于
 * {@link PublishedSeminarsResponseListener#onSuccess} .
 */
class SeminarListRetryAction implements RetryCallback {
	final PublishedSeminarsResponseListener owner;
	private final Context context;
	private final int pageNo;
	private final int pageSize;
	private final ResultCallback callback;

	SeminarListRetryAction(PublishedSeminarsResponseListener owner, Context context, int pageNo, int pageSize,
			ResultCallback callback) {
		this.owner = owner;
		this.context = context;
		this.pageNo = pageNo;
		this.pageSize = pageSize;
		this.callback = callback;
	}

	@Override
	public void retry() {
		OnlineActivityService.getMyPublishedOnlineActivities(this.context, this.pageNo, this.pageSize,
				this.callback);
	}

	@Override
	public void onFailure() {
		this.callback.onFailure();
	}
}
