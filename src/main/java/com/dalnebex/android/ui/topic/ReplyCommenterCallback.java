/*
 * Prepares a reply when a comment in the list is tapped. After the session checks, it stores the
 * tapped commenter on the activity, moves focus to the input and opens the keyboard, then shows a
 * reply line with the commenter's name in the title text.
 */
package com.dalnebex.android.ui.topic;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.dalnebex.android.adapter.OnCommenterClickListener;
import com.dalnebex.android.bean.commenter.Commenter;
import com.dalnebex.android.session.UserSession;
import com.dalnebex.android.view.TipDialog;
import com.dalnebex.android.view.ToastUtil;

/**
 * 点击评论回复
 */
class ReplyCommenterCallback implements OnCommenterClickListener {

	final Activity_TopicDetail activity;
	
	ReplyCommenterCallback(Activity_TopicDetail activity) {
		this.activity = activity;
	}
	@Override
	public void onCommenterClick(Commenter commenter) {
		if (!UserSession.isLoggedIn(activity)) {
            TipDialog.showPromptDialog(activity, 1, 1);
            return;
        }
        if ("004002".equals("004001") && !UserSession.isUserValid(activity)) {
            ToastUtil.showToast(activity, 2131034141);
            return;
        }
		// selectedCommenter and the visible title text are what SendCommentClickListener reads to
		// send a reply instead of a plain comment.
		activity.selectedCommenter = commenter;
		activity.getSearchEdit().setFocusable(true);
		activity.getSearchEdit().setFocusableInTouchMode(true);
		activity.getSearchEdit().requestFocus();
		InputMethodManager imm = (InputMethodManager) activity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(activity.getSearchEdit(), 0);

		// A value of 1 uses the real name; any other value falls back to the nickname.
		if (1 == commenter.getIsShowRealName()) {
			activity.getTitleText().setText("回复" + commenter.getName() + ":");//1显示   0不显示
		} else {
			activity.getTitleText().setText("回复" + commenter.getNickName() + ":");
		}
		activity.getTitleText().setVisibility(View.VISIBLE);
	}
}
