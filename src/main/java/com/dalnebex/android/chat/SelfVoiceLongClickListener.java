package com.dalnebex.android.chat;

import android.view.View;

/**
 * On long press, opens the adapter's message menu for this message and position and consumes the
 * event. It passes the captured voice view as the last argument, where the image and card handlers
 * pass null.
 */
class SelfVoiceLongClickListener implements View.OnLongClickListener {
	final ChatMessageAdapter adapter;
	private final ChatMessage message;
	private final int position;
	private final View voiceView;
	
    SelfVoiceLongClickListener(ChatMessageAdapter adapter, ChatMessage message, int position, View voiceView) {
    	this.adapter = adapter;
    	this.message = message;
    	this.position = position;
    	this.voiceView = voiceView;
    }
    @Override
    public boolean onLongClick(View v) {
    	this.adapter.showMessageMenu(1, 1, v, 0, this.message, this.position, this.voiceView);
    	return true;
    }
}
