/*
 * Applies a successfully posted comment to the seminar detail screen, reaching it through the
 * CommentSendClickListener that sent the request. It hides the empty-state container, shows the
 * list and puts the new comment on top. It also raises the comment count shown in the header,
 * hides the keyboard and clears the input box. Failures change nothing.
 */
package com.dalnebex.android.ui.investment.seminar;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.dalnebex.android.R;
import com.dalnebex.android.bean.commenter.BeanCommenter;
import com.dalnebex.android.service.ResultCallback;
import com.dalnebex.android.view.ToastUtil;

import java.util.ArrayList;

class CommentPostCallback implements ResultCallback<BeanCommenter> {
	final CommentSendClickListener listener;

	CommentPostCallback(CommentSendClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onFailure() {
	}

	@Override
	public void onSuccess(BeanCommenter beanCommenter) {
		listener.detail.setResult(Activity.RESULT_OK);
		ToastUtil.showToast(listener.detail, R.string.hs_comment_add_successful);
		listener.detail.getBottomContainer().setVisibility(View.GONE);
		listener.detail.getListView().setVisibility(View.VISIBLE);
		// With no comments loaded yet the list is null, so a list is created and the adapter is
		// attached here before the first insertion.
		if (listener.detail.commenters == null) {
			listener.detail.commenters = new ArrayList<>();
			listener.detail.commenterAdapter.setCommenters(listener.detail.commenters);
			listener.detail.getListView().setAdapter(listener.detail.commenterAdapter);
		}

		// Index 0 puts the newest comment first, so an existing [A, B] becomes [new, A, B].
		listener.detail.commenters.add(0, beanCommenter.getComment().getComment());
		listener.detail.commenterAdapter.setCommenters(listener.detail.commenters);
		listener.detail.commenterAdapter.notifyDataSetChanged();

		listener.detail.onlineActivity.setCommentedCnt(listener.detail.onlineActivity.getCommentedCnt() + 1);
		// The header text is rebuilt from the incremented model count, so a count of 7 is shown as
		// 8 after posting.
		listener.detail.getLoadingText().setText(listener.detail.getString(R.string.hs_topic_detail_header_comment, listener.detail.onlineActivity.getCommentedCnt().toString()));
		((InputMethodManager) listener.detail.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(listener.detail.getSearchEdit().getWindowToken(), 0);
		listener.detail.getSearchEdit().getEditableText().clear();
	}
}
