/*
 * Long-press handler that ImageThumbLoadCallback attaches after a thumbnail loads; it opens the
 * adapter's message menu for that message and position and consumes the event.
 */
package com.dalnebex.android.chat;

import android.view.View;

class ImageThumbLongClickListener implements View.OnLongClickListener {
	final ImageThumbLoadCallback owner;
	private final ChatMessage message;
	private final int position;
	
    ImageThumbLongClickListener(ImageThumbLoadCallback owner, ChatMessage message, int position) {
    	this.owner = owner;
    	this.message = message;
    	this.position = position;
    }
    @Override
    public boolean onLongClick(View v) {
    	this.owner.adapter.showMessageMenu(2, 0, v, 0, this.message, this.position, null);
    	return true;
    }
}
