/*
 * Replays an apply request after a session refresh. retry() calls applyOnlineActivity again with
 * the stored context, group id and callback, which posts the request with a new listener.
 * onFailure() hands the failure straight to that same callback.
 */
package com.dalnebex.android.service;

import android.content.Context;

/**
 * 更新用户会话后的应用协办回调函数，用于{@link OnlineActivityService#applyOnlineActivity} .
 */
class BaseRetryAction implements RetryCallback {
	final BaseResponseListener owner;
	private final Context context;
	private final String groupId;
	private final ResultCallback callback;

	BaseRetryAction(BaseResponseListener owner, Context context, String groupId, ResultCallback callback) {
		this.owner = owner;
		this.context = context;
		this.groupId = groupId;
		this.callback = callback;
	}

	@Override
	public void retry() {
		OnlineActivityService.applyOnlineActivity(this.context, this.groupId, this.callback);
	}

	@Override
	public void onFailure() {
		this.callback.onFailure();
	}
}
