package com.dalnebex.android.ui.editcard;

import android.widget.ScrollView;

import com.dalnebex.android.MyApplication;

class ScrollViewRefreshListener implements com.handmark.pulltorefresh.library.l<ScrollView> {
	final EditNameCardActivity activity;
	ScrollViewRefreshListener(EditNameCardActivity activity){
		this.activity=activity;
	}
	@Override
	public void a(com.handmark.pulltorefresh.library.e<ScrollView> refreshView) {
		if(MyApplication.isNetworkConnected()){
			new LoadBizCardTask2(activity).execute();
		}else{
			activity.pullToRefreshView.k();
		}
	}
}
