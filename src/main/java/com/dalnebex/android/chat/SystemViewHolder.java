package com.dalnebex.android.chat;

import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * View references for a system message row, with no logic besides the adapter reference.
 */
public class SystemViewHolder {
    TextView textView;
    LinearLayout container;
    TextView timeView;

	final ChatMessageAdapter adapter;

	public SystemViewHolder(ChatMessageAdapter adapter) {
		super();
		this.adapter = adapter;
	}

}
