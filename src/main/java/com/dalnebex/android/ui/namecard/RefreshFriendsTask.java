package com.dalnebex.android.ui.namecard;

import android.os.AsyncTask;

/**
 * The background step is empty; the task exists only to call listView.onRefreshComplete() from onPostExecute on
 * the main thread.
 */
class RefreshFriendsTask extends AsyncTask<Void, Void, Void> {

	final FriendsListActivity activity;

	RefreshFriendsTask(FriendsListActivity activity) {
		this.activity = activity;
	}

	@Override
	protected Void doInBackground(Void... arg0) {
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {

		onRefreshDone(result);
	}

	protected void onRefreshDone(Void result) {

		activity.listView.onRefreshComplete();
	}

}
