/*
 * Maps the list's two pull gestures to loads: pulling down reloads the first page, and pulling up
 * fetches the next page from the fragment's current cursor.
 */
package com.dalnebex.android.ui.chat.comment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Class Name : CommentRefreshListener<br/>
 * Description : 刷新列表
 */
class CommentRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

	private final CommentFragment fragment;

	/**
	 * @param fragment
	 */
	CommentRefreshListener(CommentFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		fragment.loadComments(true);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		fragment.loadComments(false);
	}

}
