/*
 * Holds one image row's views; ImageThumbLoadCallback checks imageView's tag and resizes imageView
 * and imageFrame together.
 */
package com.dalnebex.android.chat;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ImageViewHolder {
    LinearLayout timeLayout;
    TextView timeText;
    ImageView avatar;
    TextView nameText;
    ImageView imageView;
    ImageView imageFrame;

	final ChatMessageAdapter adapter;

	public ImageViewHolder(ChatMessageAdapter adapter) {
		super();
		this.adapter = adapter;
	}

}
