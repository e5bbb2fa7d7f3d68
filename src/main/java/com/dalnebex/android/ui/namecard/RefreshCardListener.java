package com.dalnebex.android.ui.namecard;

import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.e;
import com.handmark.pulltorefresh.library.l;
import com.dalnebex.android.MyApplication;

class RefreshCardListener implements l<ScrollView>
{
	final SuperNameCardActivity activity;

	RefreshCardListener(SuperNameCardActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * Reloads the card only when the network is connected. Both paths end in scrollView.k(): here
	 * when offline, or in LoadBizCardTask's result handler.
	 */
	@Override
	public void a( e<ScrollView> refreshView )
	{
		if ( MyApplication.isNetworkConnected() )
			new LoadBizCardTask( activity, activity.visitedAccountId ).execute( new Void[0] );
		else
			activity.scrollView.k();
	}
}
