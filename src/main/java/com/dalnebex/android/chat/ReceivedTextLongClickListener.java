/*
 * Opens the message menu on a long press of a received text, passing the message and the list
 * position captured when the listener was made.
 */
package com.dalnebex.android.chat;

import android.view.View;

class ReceivedTextLongClickListener implements View.OnLongClickListener {
	final ChatMessageAdapter adapter;
	private final ChatMessage message;
	private final int position;
	
    ReceivedTextLongClickListener(ChatMessageAdapter adapter, ChatMessage message, int position) {
    	this.adapter = adapter;
    	this.message = message;
    	this.position = position;
    }
    @Override
    public boolean onLongClick(View v) {
    	// The only menu call here whose fourth argument is 15; all others pass 0.
    	this.adapter.showMessageMenu(0, 0, v, 15, this.message, this.position, null);
    	// Returning true consumes the long press, so no click fires after it.
    	return true;
    }
}
