/*
 * When the list's scroll state changes, posts a BeanEvent tagged with the list type: true when the
 * first child sits at position 0 with top 0, false when a later position is first.
 * FriendCircleFragment shows or hides its header from these.
 */
package com.dalnebex.android.ui.friendcircle;

import android.view.View;
import android.widget.AbsListView;

import com.event.dispatch.core.EventDispatcher;
import com.dalnebex.android.bean.BeanEvent;

class LoadMoreScrollListener implements AbsListView.OnScrollListener{
	final FriendCircleListFragment fragment;
	LoadMoreScrollListener(FriendCircleListFragment fragment){
		this.fragment=fragment;
	}
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		View c = view.getChildAt(0);
		if(c != null){
			int pos =view.getFirstVisiblePosition();
			int top = c.getTop();
			if(pos == 0&&top ==0){
				EventDispatcher.getDefault().post(new BeanEvent(fragment.listType,true));
			}else if(pos >0&&top !=0){
				EventDispatcher.getDefault().post(new BeanEvent(fragment.listType,false));
			}
		}
	}
}
