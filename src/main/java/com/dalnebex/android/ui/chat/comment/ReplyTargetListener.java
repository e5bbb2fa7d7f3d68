/*
 * Makes a tapped row the reply target. It stores the row, focuses the comment input, asks for the
 * soft keyboard, and shows a "reply to" label with the commenter's name.
 */
package com.dalnebex.android.ui.chat.comment;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.dalnebex.android.adapter.OnAtMeItemClickListener;
import com.dalnebex.android.bean.BeanAtMeLists.AtMeList;

/**
 * Class Name : ReplyTargetListener<br/>
 * Description : 回复列表项点击事件
 */
class ReplyTargetListener implements OnAtMeItemClickListener {

	private final CommentFragment fragment;

	ReplyTargetListener(CommentFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onAtMeItemClick(AtMeList item) {
		fragment.replyTarget = item;
		// The focus flags are set first, because requestFocus fails on a view that is not
		// focusable.
		fragment.commentInput.setFocusable(true);
		fragment.commentInput.setFocusableInTouchMode(true);
		fragment.commentInput.requestFocus();
		InputMethodManager imm = (InputMethodManager) fragment.getActivity().getSystemService(
				Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(fragment.commentInput, 0);
		// The real name is used when the comment says to show it; otherwise the nickname is used.
		if (item.getCommentInfo().isShowRealName())
			fragment.replyToLabel.setText("回复" + item.getCommentInfo().getName() + ":");
		else
			fragment.replyToLabel.setText("回复" + item.getCommentInfo().getNickName() + ":");
		// SendCommentClickListener checks this label's visibility to decide whether a send is a
		// reply.
		fragment.replyToLabel.setVisibility(View.VISIBLE);
	}

}
