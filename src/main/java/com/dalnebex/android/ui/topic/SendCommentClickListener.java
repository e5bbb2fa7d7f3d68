/*
 * Sends the text in the topic detail input either as a comment on the topic or as a reply. A
 * visible title text means a reply is pending, so type "1" is sent with the replied comment's id
 * followed by its parent comments' ids. Otherwise type "0" is sent with the topic's post id, and
 * CommentPostCallback applies the result.
 */
package com.dalnebex.android.ui.topic;

import android.view.View;

import com.common.lib.util.StringUtils;
import com.dalnebex.android.bean.commenter.ParentComment;
import com.dalnebex.android.service.ServiceManager;
import com.dalnebex.android.session.UserSession;
import com.dalnebex.android.view.TipDialog;
import com.dalnebex.android.view.ToastUtil;

import org.json.JSONArray;

class SendCommentClickListener implements View.OnClickListener {

	final Activity_TopicDetail activity;

	SendCommentClickListener(Activity_TopicDetail activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String content = activity.getSearchEdit().getText().toString().trim();
		// Input made only of whitespace fails this test and gets a toast instead of a request.
		if (StringUtils.isNotEmpty(StringUtils.clean(content))) {
			int visibility = activity.getTitleText().getVisibility();
			String commentType = "0";
			JSONArray ids = new JSONArray();
			// 评论回复的id List, 评论本身只有一个id， 就是commentId.
			if (visibility == View.VISIBLE) {
				commentType = "1";
				ids.put(activity.selectedCommenter.getCommentId());
				// For example, replying to comment 9 whose parents are 4 and 2 sends the ids [9,
				// 4, 2].
				for (int i = 0; i < activity.selectedCommenter.getParentComments()
						.size(); i++) {
					ids.put(((ParentComment) activity.selectedCommenter.getParentComments().get(i))
							.getCommentId());
				}
			} else {
				ids.put(activity.topicDetail.getPostId());
			}
			// The ids are built before the login check, so a logged-out user sees the prompt and
			// nothing is sent.
			if (!UserSession.isLoggedIn(activity)) {
	            TipDialog.showPromptDialog(activity, 1, 1);
	            return;
	        }
	        if ("004002".equals("004001") && !UserSession.isUserValid(activity)) {
	            ToastUtil.showToast(activity, 2131034141);
	            return;
	        }
	        ServiceManager.commentTopic(activity,
	        		activity.topicDetail.getPostTypeCode(),
				content, commentType, ids,
				new CommentPostCallback(this));
		} else {
			ToastUtil.showToast(activity,
					2131034146);
		}
	}

}
