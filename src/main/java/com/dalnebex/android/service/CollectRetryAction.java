/*
 * Replays a collect request once the session has been refreshed. retry() calls
 * collectOnlineActivity again with the stored context, activity id and callback. onFailure() fails
 * that callback, so the caller hears of the failure exactly as it would hear of a failed request.
 */
package com.dalnebex.android.service;

import android.content.Context;

/**
 * 收藏后更新用户会话的回调函数，用于{@link OnlineActivityService#collectOnlineActivity} .
 */
class CollectRetryAction implements RetryCallback {
	final CollectResponseListener owner;
	private final Context context;
	private final String onlineActivityId;
	private final ResultCallback callback;

	CollectRetryAction(CollectResponseListener owner, Context context, String onlineActivityId, ResultCallback callback) {
		this.owner = owner;
		this.context = context;
		this.onlineActivityId = onlineActivityId;
		this.callback = callback;
	}

	@Override
	public void retry() {
		OnlineActivityService.collectOnlineActivity(this.context, this.onlineActivityId, this.callback);
	}

	@Override
	public void onFailure() {
		this.callback.onFailure();
	}
}
