/*
 * Handles the server's reply to the apply request posted by applyOnlineActivity. A network error
 * ends in onFailure on the caller's callback. A reply that is neither a success nor out of date
 * also ends in onFailure, after showResultMessage shows its message. An out-of-date reply builds a
 * BaseRetryAction from the stored context, group id and callback, and passes it to refreshSession
 * so the apply request can be sent again.
 */
package com.dalnebex.android.service;

import android.content.Context;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.dalnebex.android.bean.base.BeanBase;
import com.dalnebex.android.network.NetworkCallback;
import com.dalnebex.android.utils.GsonProvider;

import org.json.JSONObject;

/**
 * 网络回调函数，用于{@link OnlineActivityService#applyOnlineActivity}
 */
class BaseResponseListener implements NetworkCallback {
	private final ResultCallback callback;
	private final Context context;
	private final String groupId;

	BaseResponseListener(ResultCallback callback, Context context, String groupId) {
		this.callback = callback;
		this.context = context;
		this.groupId = groupId;
	}

	@Override
	public void onError(VolleyError error) {
		this.callback.onFailure();
	}

	@Override
	public void onSuccess(JSONObject response) {
		Gson gson = GsonProvider.getGson();
		BeanBase result = gson.fromJson(response.toString(), BeanBase.class);

		if (result.isSuccess()) {
			this.callback.onSuccess(result);
		} else if (result.isOutOfDate()) {
			RetryCallback retryCallback = new BaseRetryAction(this, context, groupId, callback);
			OnlineActivityService.refreshSession(this.context, retryCallback);
		} else {
			OnlineActivityService.showResultMessage(context, result);

			this.callback.onFailure();
		}
	}
}
