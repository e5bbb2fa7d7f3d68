/*
 * Hides the soft keyboard every time the comment list's scroll state changes, including when
 * scrolling starts; onScroll does nothing.
 */
package com.dalnebex.android.ui.chat.comment;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;

/**
 * Class Name : ScrollHideKeyboardListener<br/>
 * Description : 滚动时隐藏键盘
 */
class ScrollHideKeyboardListener implements AbsListView.OnScrollListener {

	private final CommentFragment fragment;

	/**
	 * @param fragment
	 */
	ScrollHideKeyboardListener(CommentFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// peekDecorView returns null when the window has no decor view yet, and then nothing is
		// hidden. Otherwise its window token identifies the window whose keyboard is closed.
		View focusView = fragment.getActivity().getWindow().peekDecorView();
		if (focusView != null) {
			InputMethodManager inputMethodManager = (InputMethodManager) fragment.getActivity().getSystemService(
					Context.INPUT_METHOD_SERVICE);
			inputMethodManager.hideSoftInputFromWindow(focusView.getWindowToken(), 0);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

	}

}
