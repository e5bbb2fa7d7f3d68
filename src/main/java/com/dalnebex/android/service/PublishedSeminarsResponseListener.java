/*
 * Turns the answer to a published seminars request into a call on the ResultCallback. Network
 * errors and refused results end in onFailure, and a success passes the parsed BeanSeminarList on.
 * An out-of-date session is refreshed with a SeminarListRetryAction that carries this listener and
 * the same page number and size.
 */
package com.dalnebex.android.service;

import android.content.Context;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.dalnebex.android.bean.investment.BeanSeminarList;
import com.dalnebex.android.network.NetworkCallback;
import com.dalnebex.android.utils.GsonProvider;

import org.json.JSONObject;

/**
 * 获取研讨会列表结果响应，用作{@link OnlineActivityService#getMyPublishedOnlineActivities}的网络回调
 */
class PublishedSeminarsResponseListener implements NetworkCallback {
	private final ResultCallback callback;
	private final Context context;
	/**
	 * The page number and size are only kept to hand to SeminarListRetryAction when the session is
	 * out of date.
	 */
	private final int pageNo;
	private final int pageSize;

	PublishedSeminarsResponseListener(ResultCallback callback, Context context, int pageNo, int pageSize) {
		this.callback = callback;
		this.context = context;
		this.pageNo = pageNo;
		this.pageSize = pageSize;
	}

	@Override
	public void onError(VolleyError error) {
		this.callback.onFailure();
	}

	@Override
	public void onSuccess(JSONObject response) {
		Gson gson = GsonProvider.getGson();
		BeanSeminarList result = gson.fromJson(response.toString(), BeanSeminarList.class);

		if (result.isSuccess()) {
			this.callback.onSuccess(result);
		} else if (result.isOutOfDate()) {
			RetryCallback retryCallback = new SeminarListRetryAction(this, context, pageNo, pageSize, callback);
			OnlineActivityService.refreshSession(context, retryCallback);
		} else {
			// Any other result is shown to the user before the caller hears of the failure.
			OnlineActivityService.showResultMessage(context, result);

			this.callback.onFailure();
		}
	}
}
