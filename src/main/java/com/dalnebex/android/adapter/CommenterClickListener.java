/*
 * Passes the commenter bound to a row to the adapter's item listener when the row's action area is
 * tapped. The listener is read at click time.
 */
package com.dalnebex.android.adapter;

import android.view.View;

import com.dalnebex.android.bean.commenter.Commenter;

class CommenterClickListener implements View.OnClickListener {
    final CommenterListAdapter adapter;
    private final Commenter commenter;

    CommenterClickListener(CommenterListAdapter adapter, Commenter commenter) {
        this.adapter = adapter;
        this.commenter = commenter;
    }

    @Override
    public void onClick(View view) {
        adapter.itemClickListener.onCommenterClick(commenter);
    }
}
