/*
 * Long-press handler that SendImageLoadCallback attaches once a sent image has loaded; it opens
 * the adapter's message menu for that message and position.
 */
package com.dalnebex.android.chat;

import android.view.View;

class ImageLoadLongClickListener implements View.OnLongClickListener {
	final SendImageLoadCallback owner;
	private final ChatMessage message;
	private final int position;
	
    ImageLoadLongClickListener(SendImageLoadCallback owner, ChatMessage message, int position) {
    	this.owner = owner;
    	this.message = message;
    	this.position = position;
    }
    @Override
    public boolean onLongClick(View v) {
    	this.owner.adapter.showMessageMenu(2, 1, v, 0, this.message, this.position, null);
    	// Returning true consumes the long press.
    	return true;
    }
}
