/*
 * Does nothing in the background, so listView.onRefreshComplete runs in onPostExecute, a later
 * main-thread step than the refresh callback that started it.
 */
package com.dalnebex.android.ui.group;

import android.os.AsyncTask;

class MemberListRefreshTask extends AsyncTask<Void, Void, Void> {

    final GroupMemberListActivity activity;

    MemberListRefreshTask(GroupMemberListActivity activity) {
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
