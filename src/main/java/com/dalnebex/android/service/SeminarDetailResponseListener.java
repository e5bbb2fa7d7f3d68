/*
 * Handles the reply to the detail request posted by getOnlineActivityInfo. The reply is parsed
 * into BeanSeminarDetail, and that object goes to the callback on success. An out-of-date reply
 * sends a SeminarDetailRetryAction, holding the same activity id and callback, to refreshSession
 * so the detail can be fetched again. Any other failing reply shows its message through
 * showResultMessage and then fails the callback.
 */
package com.dalnebex.android.service;

import android.content.Context;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.dalnebex.android.bean.investment.BeanSeminarDetail;
import com.dalnebex.android.network.NetworkCallback;
import com.dalnebex.android.utils.GsonProvider;

import org.json.JSONObject;

/**
 * 获取研讨会详情结果响应，用作{@link OnlineActivityService#getOnlineActivityInfo}的网络回调
 */
class SeminarDetailResponseListener implements NetworkCallback {
	private final ResultCallback callback;
	private final Context context;
	private final String onlineActivityId;

	SeminarDetailResponseListener(ResultCallback callback, Context context, String onlineActivityId) {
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
		BeanSeminarDetail result = gson.fromJson(response.toString(), BeanSeminarDetail.class);

		if (result.isSuccess()) {
			this.callback.onSuccess(result);
		} else if (result.isOutOfDate()) {
			RetryCallback retryCallback = new SeminarDetailRetryAction(this, context, onlineActivityId, callback);
			OnlineActivityService.refreshSession(this.context, retryCallback);
		} else {
			OnlineActivityService.showResultMessage(context, result);

			this.callback.onFailure();
		}
	}
}
