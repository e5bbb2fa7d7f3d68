/*
 * Replays an activity-list query once the session has been refreshed. retry() calls
 * getOnlineActivities with the stored criteria, page number, page size, last request time,
 * start-time bounds and callback, in that order, which is the order of that method's parameters.
 * onFailure() fails the callback without resending the query.
 */
package com.dalnebex.android.service;

import android.content.Context;

/**
 * 自动更新会话之后的获取研讨会列表的回调方法，用于
 * {@link SeminarsResponseListener#onSuccess}.
 */
class SeminarsRetryAction implements RetryCallback {
	final SeminarsResponseListener owner;
	private final Context context;
	private final String criteria;
	private final int pageNo;
	private final int pageSize;
	private final String lastRequestTime;
	private final String maximalStartTime;
	private final String minimalStartTime;
	private final ResultCallback callback;

	SeminarsRetryAction(SeminarsResponseListener owner, Context context, String criteria, int pageNo, int pageSize,
			String lastRequestTime, String maximalStartTime, String minimalStartTime, ResultCallback callback) {
		this.owner = owner;
		this.context = context;
		this.criteria = criteria;
		this.pageNo = pageNo;
		this.pageSize = pageSize;
		this.lastRequestTime = lastRequestTime;
		this.maximalStartTime = maximalStartTime;
		this.minimalStartTime = minimalStartTime;
		this.callback = callback;
	}

	@Override
	public void retry() {
		OnlineActivityService.getOnlineActivities(this.context, this.criteria, this.pageNo, this.pageSize,
				this.lastRequestTime, this.maximalStartTime, this.minimalStartTime, this.callback);
	}

	@Override
	public void onFailure() {
		this.callback.onFailure();
	}
}
