package com.dalnebex.android.ui.namecard;

import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.dalnebex.android.MyApplication;

class RefreshCardListener implements PullToRefreshBase.OnRefreshListener<ScrollView>
{
	final SuperNameCardActivity activity;

	RefreshCardListener(SuperNameCardActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * Reloads the card only when the network is connected. Both paths end in scrollView.onRefreshComplete(): here
	 * when offline, or in LoadBizCardTask's result handler.
	 */
	@Override
	public void onRefresh( PullToRefreshBase<ScrollView> refreshView )
	{
		if ( MyApplication.isNetworkConnected() )
			new LoadBizCardTask( activity, activity.visitedAccountId ).execute( new Void[0] );
		else
			activity.scrollView.onRefreshComplete();
	}
}
