/*
 * Opens the name card screen for the signed-in user, reading the account id from the adapter's
 * currentUser at click time rather than at construction.
 */
package com.dalnebex.android.chat;

import android.content.Intent;
import android.view.View;

import com.dalnebex.android.ui.namecard.SuperNameCardActivity;

class SelfAvatarClickListener implements View.OnClickListener {
	final ChatMessageAdapter adapter;

    SelfAvatarClickListener(ChatMessageAdapter adapter) {
    	this.adapter = adapter;
    }
    @Override
    public void onClick(View v) {
        Intent	intent = new Intent(this.adapter.context, SuperNameCardActivity.class);
        intent.putExtra(".visited_accountId", this.adapter.currentUser.getAccountId());
        this.adapter.context.startActivity(intent);
    }
}
