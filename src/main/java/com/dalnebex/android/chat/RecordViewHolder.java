/*
 * Holds one voice-style row's views, including a progress bar; voiceIcon is public so code outside
 * the package can change it.
 */
package com.dalnebex.android.chat;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class RecordViewHolder {
    LinearLayout timeLayout;
    TextView timeText;
    ImageView avatar;
    TextView nameText;
    LinearLayout container;
    TextView durationText;
    public ImageView voiceIcon;
    ProgressBar progressBar;
	final ChatMessageAdapter adapter;

	public RecordViewHolder(ChatMessageAdapter adapter) {
		super();
		this.adapter = adapter;
	}

}
