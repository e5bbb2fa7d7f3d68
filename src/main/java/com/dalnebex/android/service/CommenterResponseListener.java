/*
 * Handles the reply to the comment request posted by commentOnlineActivity. The reply is parsed
 * into BeanCommenter, which is what the callback receives on success. The listener keeps the
 * comment text, type and post id array. If the reply is out of date, a CommenterRetryAction
 * carrying those values goes to refreshSession, and the same comment can be sent again. Any other
 * failing reply is shown to the user and then fails the callback.
 */
package com.dalnebex.android.service;

import android.content.Context;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.dalnebex.android.bean.commenter.BeanCommenter;
import com.dalnebex.android.network.NetworkCallback;
import com.dalnebex.android.utils.GsonProvider;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 发送评论结果响应，用作{@link OnlineActivityService#commentOnlineActivity}的网络回调
 */
class CommenterResponseListener implements NetworkCallback {
	private final ResultCallback callback;
	private final Context context;
	private final String commentContent;
	private final String type;
	private final JSONArray postIds;

	CommenterResponseListener(ResultCallback callback, Context context, String commentContent, String type,
			JSONArray postIds) {
		this.callback = callback;
		this.context = context;
		this.commentContent = commentContent;
		this.type = type;
		this.postIds = postIds;
	}

	@Override
	public void onError(VolleyError error) {
		this.callback.onFailure();
	}

	@Override
	public void onSuccess(JSONObject response) {
		Gson gson = GsonProvider.getGson();

		BeanCommenter result = gson.fromJson(response.toString(), BeanCommenter.class);

		if (result.isSuccess()) {
			this.callback.onSuccess(result);
		} else if (result.isOutOfDate()) {
			RetryCallback retryCallback = new CommenterRetryAction(this, context, commentContent, type, postIds,
					callback);
			OnlineActivityService.refreshSession(this.context, retryCallback);
		} else {
			OnlineActivityService.showResultMessage(context, result);

			this.callback.onFailure();
		}
	}
}
