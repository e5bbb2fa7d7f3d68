/*
 * Holds a system row's views: content text and time header, with no avatar or name.
 */
package com.dalnebex.android.chat;

import android.widget.LinearLayout;
import android.widget.TextView;

public class SystemViewHolder {
    TextView contentText;
    LinearLayout timeLayout;
    TextView timeText;

	final ChatMessageAdapter adapter;

	public SystemViewHolder(ChatMessageAdapter adapter) {
		super();
		this.adapter = adapter;
	}

}
