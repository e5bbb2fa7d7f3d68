/*
 * Connects the comment list's pull gestures to loading. Pulling down reloads from the start, and
 * pulling up fetches the next page while hasMore is true.
 */
package com.dalnebex.android.ui.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class CommentRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

    final ActivityCommentListActivity activity;

    CommentRefreshListener(ActivityCommentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.loadComments(true);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        if (activity.hasMore == true) {
            // The page counter moves forward before the load, and nothing here moves it back if
            // that load fails.
            activity.pageNumber++;
            activity.loadComments(false);
        } else {
            // With nothing more to load, RefreshStopTask calls listView.onRefreshComplete() after an empty
            // background step.
            new RefreshStopTask(activity).execute();
        }
    }

}
