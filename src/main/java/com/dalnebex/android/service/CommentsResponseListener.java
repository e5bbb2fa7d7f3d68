/*
 * Handles the reply to the comment-list request posted by getOnlineActivityComments. The reply is
 * parsed into Comments and handed to the callback on success. The listener keeps the post id, last
 * visited id and page size. If the reply is out of date, a CommentsRetryAction carrying those
 * values goes to refreshSession, and the same page can be asked for again. Other failing replies
 * show their message and then fail the callback.
 */
package com.dalnebex.android.service;

import android.content.Context;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.dalnebex.android.bean.commenter.Comments;
import com.dalnebex.android.network.NetworkCallback;
import com.dalnebex.android.utils.GsonProvider;

import org.json.JSONObject;

/**
 * 评论列表结果响应，用作{@link OnlineActivityService#getOnlineActivityComments}的网络回调
 */
class CommentsResponseListener implements NetworkCallback {
	private final ResultCallback callback;
	private final Context context;
	private final String postId;
	private final String lastVisitId;
	private final int pageSize;

	CommentsResponseListener(ResultCallback callback, Context context, String postId, String lastVisitId, int pageSize) {
		this.callback = callback;
		this.context = context;
		this.postId = postId;
		this.lastVisitId = lastVisitId;
		this.pageSize = pageSize;
	}

	@Override
	public void onError(VolleyError error) {
		this.callback.onFailure();
	}

	@Override
	public void onSuccess(JSONObject response) {
		Gson gson = GsonProvider.getGson();
		Comments result = gson.fromJson(response.toString(), Comments.class);

		if (result.isSuccess()) {
			this.callback.onSuccess(result);
		} else if (result.isOutOfDate()) {
			RetryCallback retryCallback = new CommentsRetryAction(this, context, postId, lastVisitId, pageSize,
					callback);
			OnlineActivityService.refreshSession(this.context, retryCallback);
		} else {
			OnlineActivityService.showResultMessage(context, result);

			this.callback.onFailure();
		}
	}
}
