/*
 * Opens the tapped commenter's name card screen, passing the account id in the
 * ".visited_accountId" extra.
 */
package com.dalnebex.android.ui.activity;

import android.content.Intent;
import android.view.View;

import com.dalnebex.android.bean.Commenters;
import com.dalnebex.android.ui.namecard.SuperNameCardActivity;
import com.common.lib.util.StringUtils;

/**
 * Opens the commenter's name card only when StringUtils.isNotEmpty accepts the account id. Otherwise the
 * tap does nothing.
 */
class CommenterCardListener implements View.OnClickListener {

    final CommenterListAdapter adapter;
    private final Commenters commenter;

    CommenterCardListener(CommenterListAdapter adapter, Commenters commenter) {
        this.adapter = adapter;
        this.commenter = commenter;
    }

    @Override
    public void onClick(View v) {
        if (StringUtils.isNotEmpty(commenter.getAccountId())) {
            // The intent is built from and started by adapter.activity, so the name card opens on
            // top of the comment list screen.
            Intent intent = new Intent(adapter.activity, SuperNameCardActivity.class);
            intent.putExtra(".visited_accountId", commenter.getAccountId());
            adapter.activity.startActivity(intent);
        }
    }

}
