/*
 * Reports the account id of the commenter bound to a row when the avatar is tapped. It goes to the
 * account listener that CommenterListAdapter received in its constructor.
 */
package com.dalnebex.android.adapter;

import android.view.View;

import com.dalnebex.android.bean.commenter.Commenter;

class CommenterAccountClickListener implements View.OnClickListener {
    final CommenterListAdapter adapter;
    private final Commenter commenter;

    CommenterAccountClickListener(CommenterListAdapter adapter, Commenter commenter) {
        this.adapter = adapter;
        this.commenter = commenter;
    }

    @Override
    public void onClick(View view) {
        adapter.accountClickListener.onAccountIdClick(commenter.getAccountId());
    }
}
