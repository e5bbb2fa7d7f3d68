/*
 * Replays a detail request once the session has been refreshed. retry() calls
 * getOnlineActivityInfo with the stored context, activity id and callback, and that call posts a
 * fresh request with a new listener. onFailure() fails the same callback directly.
 */
package com.dalnebex.android.service;

import android.content.Context;

/**
 * 自动更新会话之后的获取研讨会详情的回调方法，用于
 * {@link SeminarDetailResponseListener#onSuccess}.
 */
class SeminarDetailRetryAction implements RetryCallback {
	final SeminarDetailResponseListener owner;
	private final Context context;
	private final String onlineActivityId;
	private final ResultCallback callback;

	SeminarDetailRetryAction(SeminarDetailResponseListener owner, Context context, String onlineActivityId,
			ResultCallback callback) {
		this.owner = owner;
		this.context = context;
		this.onlineActivityId = onlineActivityId;
		this.callback = callback;
	}

	@Override
	public void retry() {
		OnlineActivityService.getOnlineActivityInfo(this.context, this.onlineActivityId, this.callback);
	}

	@Override
	public void onFailure() {
		this.callback.onFailure();
	}
}
