package com.dalnebex.android.ui.namecard;

import com.dalnebex.android.bean.investment.BeanSeminarList;
import com.dalnebex.android.bean.investment.OnlineActivitys;
import com.dalnebex.android.service.ResultCallback;

import java.util.List;

/**
 * Receives one page of online activities and merges it into the list screen.
 */
class OnlineActivityListCallback implements ResultCallback<BeanSeminarList> {
    final OnlineActivityListActivity activity;

    OnlineActivityListCallback(OnlineActivityListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure() {
        // A failed load closes the progress dialog and the refresh indicator. The list and the
        // hasMore flag stay as they were.
        activity.dismissDialog();
        activity.listView.onRefreshComplete();
    }

    @Override
    public void onSuccess(BeanSeminarList msg) {
        activity.listView.onRefreshComplete();
        List<OnlineActivitys> l = msg.getOnlineActivities();
        // The first page becomes the list itself, and later non-null pages are appended to it.
        if (activity.activities == null) {
            activity.activities = l;
        } else {
            if (l != null) {
                activity.activities.addAll(l);
            }
        }
        activity.adapter.setActivities(activity.activities);
        activity.adapter.notifyDataSetChanged();
        // A page of 10 or more items means another page may exist. For example, 10 items sets
        // hasMore, while 7 items or a null list clears it.
        if (l != null && l.size() >= 10) {
            activity.hasMore = true;
        } else {
            activity.hasMore = false;
        }
    }
}
