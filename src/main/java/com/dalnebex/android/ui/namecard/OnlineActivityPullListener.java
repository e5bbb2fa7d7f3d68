/*
 * Pages the online-activity list from pull gestures. Pulling down reloads from the start. Pulling
 * up raises the page and loads it while hasMore is set; otherwise it runs a task that just ends
 * the refresh.
 */
package com.dalnebex.android.ui.namecard;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class OnlineActivityPullListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final OnlineActivityListActivity activity;

    OnlineActivityPullListener(OnlineActivityListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.loadData(true);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        if (activity.hasMore) {
            activity.page++;
            activity.loadData(false);
        }else{
            new LoadOnlineActivitiesTask(activity).execute();
        }
    }
}
