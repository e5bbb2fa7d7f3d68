/*
 * Replays a praise request once the session has been refreshed. retry() calls praiseOnlineActivity
 * with the stored context, activity id and callback. onFailure() fails that callback, so the
 * caller is told whether or not the retry happens.
 */
package com.dalnebex.android.service;

import android.content.Context;

/**
 * 赞后更新用户会话的回调函数，用于{@link OnlineActivityService#praiseOnlineActivity} .
 */
class PraiseRetryAction implements RetryCallback {
	final PraiseResponseListener owner;
	private final Context context;
	private final String onlineActivityId;
	private final ResultCallback callback;

	PraiseRetryAction(PraiseResponseListener owner, Context context, String onlineActivityId, ResultCallback callback) {
		this.owner = owner;
		this.context = context;
		this.onlineActivityId = onlineActivityId;
		this.callback = callback;
	}

	@Override
	public void retry() {
		OnlineActivityService.praiseOnlineActivity(this.context, this.onlineActivityId, this.callback);
	}

	@Override
	public void onFailure() {
		this.callback.onFailure();
	}
}
