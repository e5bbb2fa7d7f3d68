/*
 * On click, opens the full picture screen for the message's msgid under chat_message_id, and does
 * nothing when the message is null or has no msgid.
 */
package com.dalnebex.android.chat;

import android.content.Intent;
import android.view.View;

import com.common.lib.util.StringUtils;
import com.dalnebex.android.ui.chat.ChatShowPictureActivity;

class SendImageClickListener implements View.OnClickListener {
	final ChatMessageAdapter adapter;
	private final ChatMessage message;
	
    SendImageClickListener(ChatMessageAdapter adapter, ChatMessage message) {
    	this.adapter = adapter;
    	this.message = message;
    }
    @Override
    public void onClick(View v) {
        if((this.message != null) && StringUtils.isNotEmpty(this.message.getMsgId())) {
            Intent	intent = new Intent(this.adapter.context, ChatShowPictureActivity.class);
            intent.putExtra("chat_message_id", this.message.getMsgId());
            this.adapter.context.startActivity(intent);
        }
    }
}
