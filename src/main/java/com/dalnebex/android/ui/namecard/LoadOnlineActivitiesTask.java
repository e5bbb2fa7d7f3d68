/*
 * Does no background work. Its only effect is to end the online-activity list's refresh indicator
 * on the main thread once the empty background step finishes.
 */
package com.dalnebex.android.ui.namecard;

import android.os.AsyncTask;

class LoadOnlineActivitiesTask extends AsyncTask<Void, Void, Void> {
    final OnlineActivityListActivity activity;

    LoadOnlineActivitiesTask(OnlineActivityListActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Void doInBackground(Void... params) {
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        activity.listView.onRefreshComplete();
    }

}
