/*
 * Handles pull-to-refresh on the card scroll view by starting LoadBizCardTask2 when the network is
 * connected. When offline it ends the refresh at once, because no task runs that would otherwise
 * call onRefreshComplete.
 */
package com.dalnebex.android.ui.editcard;

import android.widget.ScrollView;

import com.dalnebex.android.MyApplication;

class ScrollViewRefreshListener implements com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener<ScrollView> {
	final EditNameCardActivity activity;
	ScrollViewRefreshListener(EditNameCardActivity activity){
		this.activity=activity;
	}
	@Override
	public void onRefresh(com.handmark.pulltorefresh.library.PullToRefreshBase<ScrollView> refreshView) {
		if(MyApplication.isNetworkConnected()){
			new LoadBizCardTask2(activity).execute();
		}else{
			activity.scrollView.onRefreshComplete();
		}
	}
}
