/*
 * Handles a tap on one item of the message popup menu and dispatches on the tapped view's id to
 * forward, play voice, open card, save image or copy text. Each action uses the message, position
 * and voice view captured when the listener was built. The adapter's popup window is dismissed
 * after every tap, including ids that match no case.
 */
package com.dalnebex.android.chat;

import android.content.Intent;
import android.view.View;

import com.common.lib.util.StringUtils;
import com.dalnebex.android.R;
import com.dalnebex.android.ui.chat.ShareToChatActivity;
import com.dalnebex.android.utils.CommonUtils;
import com.dalnebex.android.view.ToastUtil;

class MessageMenuClickListener implements View.OnClickListener {
	final ChatMessageAdapter adapter;
	private final ChatMessage message;
	private final View voiceView;
	private final int position;
	
    MessageMenuClickListener(ChatMessageAdapter adapter, ChatMessage message, View voiceView, int position) {
    	this.adapter = adapter;
    	this.message = message;
    	this.voiceView = voiceView;
    	this.position = position;
    }
    @Override
    public void onClick(View v) {
    	int viewId = v.getId();
        switch(viewId) {
        case R.id.chat_menu_transmit: {
            // Forwarding needs a msgid; without one the tap only closes the menu.
            if(StringUtils.isNotEmpty(this.message.getMsgId())) {
                Intent	intent = new Intent(this.adapter.context, ShareToChatActivity.class);
                intent.putExtra("transmit_message_id", this.message.getMsgId());
                this.adapter.context.startActivity(intent);
            }
            break;
        }

        case R.id.chat_menu_play_voice: {
        	// Plays through the captured voice view, not the menu item that was tapped.
        	this.adapter.messageListener.onVoiceClick(this.voiceView);
            break;
        }
        case R.id.chat_menu_card: {
        	this.adapter.avatarListener.onAvatarClick(this.message, this.position);
            break;
        }
        case R.id.chat_menu_save: {
        	// The message's fileData string goes to SaveImageTask, which Base64-decodes it and
        	// saves it off the main thread.
        	new SaveImageTask(this.adapter, this.message.getFileData()).execute();
            break;
        }
        case R.id.chat_menu_copy: {
        	// Copies the message's content text, then confirms with a toast.
        	CommonUtils.copyToClipboard(this.message.getContent(), this.adapter.context);
            ToastUtil.showToast(this.adapter.context, R.string.chat_copy_msg_result);
            break;
        }
        default:
            break;
        }
        // Reached for every id, so the menu always closes after a tap.
        if((this.adapter.popupWindow) != null) {
        	(this.adapter.popupWindow).dismiss();
        }
	}
}
