/*
 * On long press, opens the adapter's message menu for this link message and position, with no
 * voice view, and consumes the event.
 */
package com.dalnebex.android.chat;

import android.view.View;

class SendCardLinkLongClickListener implements View.OnLongClickListener {
	final ChatMessageAdapter adapter;
	private final ChatMessage message;
	private final int position;
	
    SendCardLinkLongClickListener(ChatMessageAdapter adapter, ChatMessage message, int position) {
    	this.adapter = adapter;
    	this.message = message;
    	this.position = position;
    }
    @Override
    public boolean onLongClick(View v) {
    	this.adapter.showMessageMenu(3, 1, v, 0, this.message, this.position, null);
    	return true;
    }
}
