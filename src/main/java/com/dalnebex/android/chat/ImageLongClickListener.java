/*
 * On long press, passes the member's display name, as the adapter formats it, to the adapter's
 * card listener and consumes the event.
 */
package com.dalnebex.android.chat;

import android.view.View;

class ImageLongClickListener implements View.OnLongClickListener {
	final ChatMessageAdapter adapter;
	private final GroupMember member;
	
    ImageLongClickListener(ChatMessageAdapter adapter, GroupMember member) {
    	this.adapter = adapter;
    	this.member = member;
    }
    @Override
    public boolean onLongClick(View v) {
    	this.adapter.cardListener.onCardClick(this.adapter.getDisplayName(this.member));
    	return true;
    }
}
