package com.dalnebex.android.ui.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class ManageRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
	final ActivityManageActivity activity;
	
	ManageRefreshListener(ActivityManageActivity activity) {
		this.activity = activity;
	}
	
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> lvPullRefreshListView) {
        // A pull-down passes true; a pull-up passes false.
        activity.loadActivities(true);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> lvPullRefreshListView) {
        // The page advances only when the last load reported more data. Otherwise ManageReloadTask
        // loads nothing and only calls listView.onRefreshComplete().
        if (activity.hasMore) {
            activity.page++;
            activity.loadActivities(false);
        } else {
            new ManageReloadTask(activity).execute();
        }
    }
}
