/*
 * Ends the product list's pull-to-refresh state after an empty background step, so a pull with
 * nothing left to load still finishes.
 */
package com.dalnebex.android.ui.namecard;

import android.os.AsyncTask;

class LoadProductsTask extends AsyncTask<Void, Void, Void> {
    final ProductListActivity activity;

    LoadProductsTask(ProductListActivity activity) {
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
