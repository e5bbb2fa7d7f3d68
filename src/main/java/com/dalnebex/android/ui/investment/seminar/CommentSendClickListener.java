/*
 * Validates and sends a comment from the seminar detail input box. Text that is empty after
 * trimming and StringUtils.clean only shows a toast. Otherwise the reply target ids are gathered
 * into a JSON array and the login check runs. The request then goes to OnlineActivityService with
 * a CommentPostCallback that updates the screen on success.
 */
package com.dalnebex.android.ui.investment.seminar;

import android.view.View;

import com.common.lib.util.StringUtils;
import com.dalnebex.android.R;
import com.dalnebex.android.service.OnlineActivityService;
import com.dalnebex.android.session.UserSession;
import com.dalnebex.android.view.TipDialog;
import com.dalnebex.android.view.ToastUtil;

import org.json.JSONArray;

class CommentSendClickListener implements View.OnClickListener {
	final Activity_SeminarDetail detail;

	CommentSendClickListener(Activity_SeminarDetail detail) {
		this.detail = detail;
	}

	@Override
	public void onClick(View v) {
		String content = detail.getSearchEdit().getText().toString().trim();
		if (!StringUtils.isNotEmpty(StringUtils.clean(content))) {
			ToastUtil.showToast(detail, R.string.hs_comment_illegal_words);
			return;
		}
		// A visible title view (visibility 0 is View.VISIBLE) marks a reply. The ids are the
		// replied-to comment followed by each of its parent comments, for example [c3, c2, c1],
		// and isReply becomes "1". Otherwise the only id is the activity's post id and isReply
		// stays "0".
		int replyType = detail.getTitleText().getVisibility();
		String isReply = "0";
		JSONArray replyToIds = new JSONArray();
		if (replyType == 0) {
			replyToIds.put(detail.commentButton.getCommentId());
			for (int i = 0; i < detail.commentButton.getParentComments().size(); i++) {
				replyToIds.put(detail.commentButton.getParentComments().get(i).getCommentId());
			}
			isReply = "1";
		} else {
			replyToIds.put(detail.onlineActivity.getPostId());
		}

		if (!UserSession.isLoggedIn(detail)) {
			TipDialog.showPromptDialog(detail, 1, 1);
			return;
		}
		if ("004002".equals("004001") && !UserSession.isUserValid(detail)) {
			ToastUtil.showToast(detail, R.string.hs_auth_have_no_authoriza);
			return;
		}
		OnlineActivityService.commentOnlineActivity(detail, content, isReply, replyToIds, new CommentPostCallback(this));
	}
}
