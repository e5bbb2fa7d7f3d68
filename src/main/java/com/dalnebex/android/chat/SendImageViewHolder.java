/*
 * Holds one sent image row's views, with a progress bar and status text; imageView's tag must hold
 * the bound message for a load result to apply.
 */
package com.dalnebex.android.chat;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * SendImageLoadCallback resizes imageView and imageFrame together to the cached size.
 */
public class SendImageViewHolder {
    LinearLayout timeLayout;
    TextView timeText;
    ImageView avatar;
    TextView nameText;
    ProgressBar progressBar;
    ImageView imageView;
    ImageView imageFrame;
    TextView statusText;
	final ChatMessageAdapter adapter;

	public SendImageViewHolder(ChatMessageAdapter adapter) {
		super();
		this.adapter = adapter;
	}

}
