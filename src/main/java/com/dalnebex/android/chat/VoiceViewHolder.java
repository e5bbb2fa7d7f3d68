/*
 * Holds one voice row's views, including an unread dot; voiceIcon and unreadDot are public so code
 * outside the package can update them.
 */
package com.dalnebex.android.chat;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class VoiceViewHolder {
    LinearLayout timeLayout;
    TextView timeText;
    ImageView avatar;
    TextView nameText;
    LinearLayout container;
    TextView durationText;
    public ImageView voiceIcon;
    public ImageView unreadDot;
	final ChatMessageAdapter adapter;

	public VoiceViewHolder(ChatMessageAdapter adapter) {
		super();
		this.adapter = adapter;
	}

}
