/*
 * Forwards a tap to the adapter's voice listener, passing the voice view captured at construction
 * rather than the tapped view.
 */
package com.dalnebex.android.chat;

import android.view.View;

class SelfVoiceClickListener implements View.OnClickListener {
	final ChatMessageAdapter adapter;
	private final View voiceView;
	
    SelfVoiceClickListener(ChatMessageAdapter adapter, View voiceView) {
    	this.adapter = adapter;
    	this.voiceView = voiceView;
    }
    @Override
    public void onClick(View v) {
    	this.adapter.messageListener.onVoiceClick(this.voiceView);
    }
}
