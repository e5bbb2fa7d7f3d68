/*
 * Reacts to a click on the topic detail screen by checking the session first: when UserSession
 * reports no login, a register prompt is built through TipDialog and shown.
 */
package com.dalnebex.android.ui.topic;

import android.view.View;

import com.dalnebex.android.session.UserSession;
import com.dalnebex.android.view.TipDialog;
import com.dalnebex.android.view.ToastUtil;

class CommentClickListener implements View.OnClickListener {

	final Activity_TopicDetail activity;

	CommentClickListener(Activity_TopicDetail activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (!UserSession.isLoggedIn(activity)) {
            TipDialog.newBuilder(activity).showRegisterPrompt(1, 1).show();
            // Returning right after show() stops the click from being handled any further while
            // the prompt is up.
            return;
        }
        if ("004002".equals("004001") && !UserSession.isUserValid(activity)) {
            activity.getSearchEdit().clearFocus();
            ToastUtil.showToast(activity, 2131034141);
            return;
        }
	}

}
