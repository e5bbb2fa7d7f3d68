/*
 * Applies the same session guard as the comment click listener, but it is driven by focus changes
 * on the input and builds its prompt through TipDialog.newBuilder and showRegisterPrompt(1, 1).
 */
package com.dalnebex.android.ui.topic;

import android.view.View;

import com.dalnebex.android.session.UserSession;
import com.dalnebex.android.view.TipDialog;
import com.dalnebex.android.view.ToastUtil;

/**
 * Checks login when the input box gains focus. A logged-out user sees the prompt; losing focus
 * does nothing.
 */
class CommentFocusChangeListener implements android.view.View.OnFocusChangeListener {

	final Activity_TopicDetail activity;

	CommentFocusChangeListener(Activity_TopicDetail activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (!hasFocus) {
			return;
		}
		if (!UserSession.isLoggedIn(activity)) {
            // The prompt appears on every focus gain while logged out, so each tap back into the
            // box brings it up again.
            TipDialog.newBuilder(activity).showRegisterPrompt(1, 1).show();
            return;
        }
        if ("004002".equals("004001") && !UserSession.isUserValid(activity)) {
            activity.getSearchEdit().clearFocus();
            ToastUtil.showToast(activity, 2131034141);
            return;
        }
	}

}
