/*
 * Opens the name card screen for the commenter behind an @-me row's avatar. The commenter's
 * account id is passed as an extra, and the screen is started from the adapter's context.
 */
package com.dalnebex.android.adapter;

import android.content.Intent;
import android.view.View;

import com.dalnebex.android.bean.Commenters;
import com.dalnebex.android.ui.namecard.SuperNameCardActivity;
import com.common.lib.util.StringUtils;

class NameCardClickListener implements View.OnClickListener {
    final AtMeListAdapter adapter;
    private final Commenters commenter;

    NameCardClickListener(AtMeListAdapter adapter, Commenters commenter) {
        this.adapter = adapter;
        this.commenter = commenter;
    }

    @Override
    public void onClick(View view) {
        // An empty account id makes the tap do nothing.
        if (StringUtils.isNotEmpty(commenter.getAccountId())) {
            Intent intent = new Intent(adapter.context, SuperNameCardActivity.class);
            intent.putExtra(".visited_accountId", commenter.getAccountId());
            adapter.context.startActivity(intent);
        }
    }

}
