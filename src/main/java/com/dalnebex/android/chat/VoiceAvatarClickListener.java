/*
 * On click, opens the name card screen for the account id fixed at construction; unlike the
 * self-avatar listeners, it never reads currentUser.
 */
package com.dalnebex.android.chat;

import android.content.Intent;
import android.view.View;

import com.dalnebex.android.ui.namecard.SuperNameCardActivity;

class VoiceAvatarClickListener implements View.OnClickListener {
	final ChatMessageAdapter adapter;
	private final String accountId;
	
    VoiceAvatarClickListener(ChatMessageAdapter adapter, String accountId) {
    	this.adapter = adapter;
    	this.accountId = accountId;
    }
    @Override
    public void onClick(View v) {
        Intent	intent = new Intent(this.adapter.context, SuperNameCardActivity.class);
        intent.putExtra(".visited_accountId", this.accountId);
        this.adapter.context.startActivity(intent);
    }
}
