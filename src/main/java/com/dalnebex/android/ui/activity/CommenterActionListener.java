/*
 * Turns a tap on a comment row's action button into an @-mention. It wraps the commenter's account
 * id and display name in an OptionItem and passes it to the comment screen through the adapter.
 */
package com.dalnebex.android.ui.activity;

import android.view.View;

import com.dalnebex.android.bean.Commenters;
import com.dalnebex.android.ui.product.OptionItem;

class CommenterActionListener implements View.OnClickListener {

    final CommenterListAdapter adapter;
    private final Commenters commenter;

    CommenterActionListener(CommenterListAdapter adapter, Commenters commenter) {
        this.adapter = adapter;
        this.commenter = commenter;
    }

    @Override
    public void onClick(View v) {
        OptionItem item = new OptionItem();
        item.setId(commenter.getAccountId());
        // The label follows the same real-name-or-nickname choice that the row itself shows.
        if (commenter.isShowRealName()) {
            item.setLabel(commenter.getName());
        } else {
            item.setLabel(commenter.getNickName());
        }
        adapter.activity.onAtUserSelected(item);
    }

}
