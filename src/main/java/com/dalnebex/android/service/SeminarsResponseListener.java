/*
 * Handles the reply to the activity-list request posted by getOnlineActivities. The reply is
 * parsed into BeanSeminars and handed to the callback on success. The listener keeps every query
 * value: criteria, page number, page size, last request time and both start-time bounds. An
 * out-of-date reply copies all of them into a SeminarsRetryAction for refreshSession, so the same
 * query can be sent again. Other failing replies show their message and then fail the callback.
 */
package com.dalnebex.android.service;

import android.content.Context;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.dalnebex.android.bean.investment.BeanSeminars;
import com.dalnebex.android.network.NetworkCallback;
import com.dalnebex.android.utils.GsonProvider;

import org.json.JSONObject;

/**
 * 获取研讨会列表结果响应，用作{@link OnlineActivityService#getOnlineActivities}的网络回调
 */
class SeminarsResponseListener implements NetworkCallback {
	private final ResultCallback callback;
	private final Context context;
	private final String criteria;
	private final int pageNo;
	private final int pageSize;
	private final String lastRequestTime;
	private final String maximalStartTime;
	private final String minimalStartTime;

	SeminarsResponseListener(ResultCallback callback, Context context, String criteria, int pageNo, int pageSize,
			String lastRequestTime, String maximalStartTime, String minimalStartTime) {
		this.callback = callback;
		this.context = context;
		this.criteria = criteria;
		this.pageNo = pageNo;
		this.pageSize = pageSize;
		this.lastRequestTime = lastRequestTime;
		this.maximalStartTime = maximalStartTime;
		this.minimalStartTime = minimalStartTime;
	}

	@Override
	public void onError(VolleyError error) {
		this.callback.onFailure();
	}

	@Override
	public void onSuccess(JSONObject response) {
		Gson gson = GsonProvider.getGson();
		BeanSeminars result = gson.fromJson(response.toString(), BeanSeminars.class);

		if (result.isSuccess()) {
			this.callback.onSuccess(result);
		} else if (result.isOutOfDate()) {
			// Every stored query value is passed on, so the replayed request has the same criteria
			// and paging; any value left out would be lost on retry.
			RetryCallback retryCallback = new SeminarsRetryAction(this, context, criteria, pageNo, pageSize,
					lastRequestTime, maximalStartTime, minimalStartTime, callback);
			OnlineActivityService.refreshSession(this.context, retryCallback);
		} else {
			OnlineActivityService.showResultMessage(context, result);

			this.callback.onFailure();
		}
	}
}
