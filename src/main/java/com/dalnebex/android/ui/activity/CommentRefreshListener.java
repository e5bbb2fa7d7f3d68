package com.dalnebex.android.ui.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.e;
import com.handmark.pulltorefresh.library.m_2;

/**
 * Pull-to-refresh handler. a calls loadData(true); b moves to the next page only while hasMore is
 * set.
 */
class CommentRefreshListener implements m_2<ListView> {

    final ActivityCommentListActivity activity;

    CommentRefreshListener(ActivityCommentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(e<ListView> refreshView) {
        activity.loadData(true);
    }

    @Override
    public void b(e<ListView> refreshView) {
        if (activity.hasMore == true) {
            activity.pageNumber++;
            activity.loadData(false);
        } else {
            // With nothing more to load, RefreshStopTask calls listView.k() after an empty
            // background step.
            new RefreshStopTask(activity).execute();
        }
    }

}
