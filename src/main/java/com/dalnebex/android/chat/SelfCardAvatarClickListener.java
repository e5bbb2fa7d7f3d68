/*
 * On click, opens the name card screen for the adapter's currentUser account id, read fresh on
 * each click.
 */
package com.dalnebex.android.chat;

import android.content.Intent;
import android.view.View;

import com.dalnebex.android.ui.namecard.SuperNameCardActivity;

class SelfCardAvatarClickListener implements View.OnClickListener {
	final ChatMessageAdapter adapter;

    SelfCardAvatarClickListener(ChatMessageAdapter adapter) {
    	this.adapter = adapter;
    }
    @Override
    public void onClick(View v) {
        Intent	intent = new Intent(this.adapter.context, SuperNameCardActivity.class);
        intent.putExtra(".visited_accountId", this.adapter.currentUser.getAccountId());
        this.adapter.context.startActivity(intent);
    }
}
