/*
 * Holds one text row's views: time header, avatar, sender name, bubble and content text, plus the
 * owning adapter.
 */
package com.dalnebex.android.chat;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

class SendTextViewHolder {
    LinearLayout timeLayout;
    TextView timeText;
    ImageView avatar;
    TextView nameText;
    RelativeLayout bubble;
    TextView contentText;

	final ChatMessageAdapter adapter;

	SendTextViewHolder(ChatMessageAdapter adapter) {
		super();
		this.adapter = adapter;
	}

}
