package com.dalnebex.android.ui.activity;

import android.os.AsyncTask;

/**
 * The background step returns null at once. The only effect is listView.onRefreshComplete() on the UI thread
 * afterwards.
 */
class ManageReloadTask extends AsyncTask<Void, Void, Void> {
	final ActivityManageActivity activity;
	
	ManageReloadTask(ActivityManageActivity activity) {
		this.activity = activity;
	}
	
    protected Void loadInBackground(Void... params) {
        return null;
    }

    protected void dismissLoading(Void result) {
    	activity.listView.onRefreshComplete();
    }

	@Override
	protected Void doInBackground(Void... params) {
		return loadInBackground(params);
	}

	@Override
	protected void onPostExecute(Void result) {
		dismissLoading(result);
	}
}
