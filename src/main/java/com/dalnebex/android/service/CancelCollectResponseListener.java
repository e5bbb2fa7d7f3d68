/*
 * Handles the reply to the cancel-collect request posted by cancelCollectOnlineActivity. The reply
 * decides one of three outcomes. Success passes the parsed BeanBase to the callback. An
 * out-of-date reply sends a CancelCollectRetryAction, holding the same activity id and callback,
 * to refreshSession. Any other reply shows its message and then fails the callback.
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
 * 网络回调函数，用于{@link OnlineActivityService#cancelCollectOnlineActivity} .
 */
class CancelCollectResponseListener implements NetworkCallback {
	private final ResultCallback callback;
	private final Context context;
	private final String onlineActivityId;

	CancelCollectResponseListener(ResultCallback callback, Context context, String onlineActivityId) {
		this.callback = callback;
		this.context = context;
		this.onlineActivityId = onlineActivityId;
	}

	@Override
	public void onError(VolleyError error) {
		this.callback.onFailure();
	}

	@Override
	public void onSuccess(JSONObject response) {
		Gson gson = GsonProvider.getGson();
		// Gson maps the whole reply onto BeanBase, and only its isSuccess and isOutOfDate flags
		// are read to choose the branch below.
		BeanBase result = gson.fromJson(response.toString(), BeanBase.class);

		if (result.isSuccess()) {
			this.callback.onSuccess(result);
		} else if (result.isOutOfDate()) {
			RetryCallback retryCallback = new CancelCollectRetryAction(this, context, onlineActivityId, callback);
			OnlineActivityService.refreshSession(this.context, retryCallback);
		} else {
			OnlineActivityService.showResultMessage(context, result);

			this.callback.onFailure();
		}
	}
}
