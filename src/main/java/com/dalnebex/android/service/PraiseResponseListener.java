/*
 * Handles the reply to the praise request posted by praiseOnlineActivity. A network error, or a
 * reply that is neither a success nor out of date, fails the callback; the second case first shows
 * the reply's message. A successful BeanBase goes to the callback. An out-of-date reply sends a
 * PraiseRetryAction, holding the same activity id, to refreshSession so the praise can be sent
 * again.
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
 * 网络回调函数，用于{@link OnlineActivityService#praiseOnlineActivity} .
 */
class PraiseResponseListener implements NetworkCallback {
	private final ResultCallback callback;
	private final Context context;
	private final String onlineActivityId;

	PraiseResponseListener(ResultCallback callback, Context context, String onlineActivityId) {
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
		BeanBase result = gson.fromJson(response.toString(), BeanBase.class);

		if (result.isSuccess()) {
			this.callback.onSuccess(result);
		} else if (result.isOutOfDate()) {
			RetryCallback retryCallback = new PraiseRetryAction(this, context, onlineActivityId, callback);
			OnlineActivityService.refreshSession(this.context, retryCallback);
		} else {
			OnlineActivityService.showResultMessage(context, result);

			this.callback.onFailure();
		}
	}
}
