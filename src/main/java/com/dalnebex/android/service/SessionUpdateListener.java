/*
 * Handles the reply to a session refresh and settles the request that was waiting for it. On a
 * network error the waiting action's onFailure runs. On a reply, the new sessionId replaces the
 * one in the stored user info, that info is saved through UserSession, and only then is retry()
 * called so the waiting request is sent again.
 */
package com.dalnebex.android.service;

import android.content.Context;

import com.android.volley.VolleyError;
import com.common.lib.log.Logger;
import com.dalnebex.android.bean.UserInfo;
import com.dalnebex.android.network.NetworkCallback;
import com.dalnebex.android.session.UserSession;

import org.json.JSONObject;

/**
 * 会话更新时网络请求回调函数，用于{@link ServiceManager#refreshSession}
 */
class SessionUpdateListener implements NetworkCallback {
	private final Context context;
	private final RetryCallback retryAction;

	SessionUpdateListener(Context context, RetryCallback retryAction) {
		this.context = context;
		this.retryAction = retryAction;
	}

	@Override
	public void onError(VolleyError error) {
		this.retryAction.onFailure();
	}

	@Override
	public void onSuccess(JSONObject response) {
		// Any exception, such as a reply without "sessionId", is logged, and the pending request
		// then fails instead of being replayed.
		try {
			UserInfo currentUser = UserSession.getUserInfo(this.context);

			String newSessionId = response.getString("sessionId");

			currentUser.setSessionId(newSessionId);

			// The updated user info is saved before retry() runs, so the session is already stored
			// when the request is sent again.
			UserSession.setUserInfo(this.context, currentUser);

			this.retryAction.retry();
		} catch (Exception e) {
			Logger.log("ServiceManager", e.getMessage());
			this.retryAction.onFailure();
		}
	}
}
