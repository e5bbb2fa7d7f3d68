/*
 * Checks the typed comment and starts SendCommentTask with the reply target's post type. When
 * replying, it also passes the chain of comment ids.
 */
package com.dalnebex.android.ui.chat.comment;

import android.view.View;

import com.common.lib.util.StringUtils;
import com.dalnebex.android.view.ToastUtil;

import org.json.JSONArray;

/**
 * Class Name : SendCommentClickListener<br/>
 * Description : 发送评论事件
 */
class SendCommentClickListener implements View.OnClickListener {

	private final CommentFragment fragment;

	/**
	 * @param fragment
	 */
	SendCommentClickListener(CommentFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		String text = fragment.commentInput.getText().toString().trim();
		// Text that is empty after trimming and normalizing is not sent; a toast appears instead.
		if (StringUtils.isNotEmpty(StringUtils.normalize(text))) {
			int visible = fragment.replyToLabel.getVisibility();
			JSONArray parentCommentIds = new JSONArray();
			// A visible label means this is a reply. The ids are the target comment followed by
			// each of its parents: target 9 with parents 5 and 2 gives [9,5,2].
			if (visible == View.VISIBLE) {
				parentCommentIds.put(fragment.replyTarget.getCommentInfo().getCommentId());
				for (int i = 0; i < fragment.replyTarget.getCommentInfo().getBeanParentComments().size(); i++) {
					parentCommentIds.put(fragment.replyTarget.getCommentInfo().getBeanParentComments().get(i)
							.getCommentId());
				}
			}
			// The post type always comes from replyTarget, so a row must have been chosen before
			// any send.
			new SendCommentTask(fragment, fragment.replyTarget.getBizInfo().getPostTypeCode(), text,
					parentCommentIds).execute();
		} else
			ToastUtil.showToast(fragment.getActivity(), 2131034146);
	}

}
