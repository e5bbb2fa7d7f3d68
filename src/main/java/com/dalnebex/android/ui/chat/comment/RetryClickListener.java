/*
 * On a retry tap, returns the fragment to its empty state and reloads the first page of comments.
 */
package com.dalnebex.android.ui.chat.comment;

import android.view.View;

/**
 * Class Name : RetryClickListener<br/>
 * Description : 加载失败时重试监听
 */
class RetryClickListener implements View.OnClickListener {

	private final CommentFragment fragment;

	/**
	 * @param fragment
	 */
	RetryClickListener(CommentFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.showEmpty();
		fragment.loadComments(true);
	}

}
