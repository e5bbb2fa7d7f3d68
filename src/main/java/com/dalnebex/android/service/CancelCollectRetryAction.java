/*
 * Replays a cancel-collect request once the session has been refreshed. retry() calls
 * cancelCollectOnlineActivity with the stored context, activity id and callback, so the caller
 * gets the outcome of the repeated request. onFailure() fails that callback directly.
 */
package com.dalnebex.android.service;

import android.content.Context;

/**
 * 取消收藏后更新用户会话的回调函数，用于
 * {@link OnlineActivityService#cancelCollectOnlineActivity} .
 */
class CancelCollectRetryAction implements RetryCallback {
	final CancelCollectResponseListener owner;
	private final Context context;
	private final String onlineActivityId;
	private final ResultCallback callback;

	CancelCollectRetryAction(CancelCollectResponseListener owner, Context context, String onlineActivityId,
			ResultCallback callback) {
		this.owner = owner;
		this.context = context;
		this.onlineActivityId = onlineActivityId;
		this.callback = callback;
	}

	@Override
	public void retry() {
		OnlineActivityService.cancelCollectOnlineActivity(this.context, this.onlineActivityId, this.callback);
	}

	@Override
	public void onFailure() {
		this.callback.onFailure();
	}
}
