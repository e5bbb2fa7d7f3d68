package com.dalnebex.android.ui.activity;

import android.os.AsyncTask;

/**
 * Does nothing in the background. Its only effect is calling listView.onRefreshComplete() on the UI thread
 * afterwards.
 */
class RefreshStopTask extends AsyncTask<Void, Void, Void> {

    final ActivityCommentListActivity activity;

	RefreshStopTask(ActivityCommentListActivity activity) {
		super();
        this.activity = activity;
	}

	@Override
	protected Void doInBackground(Void... params) {
		return runInBackground(params);
	}

	@Override
	protected void onPostExecute(Void result) {
		finishLoading(result);
	}

    protected Void runInBackground(Void... params) {
		return null;
	}

    protected void finishLoading(Void result) {
        activity.listView.onRefreshComplete();
	}

}
