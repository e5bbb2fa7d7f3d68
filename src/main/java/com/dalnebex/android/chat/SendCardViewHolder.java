/*
 * Holds one card row's views in the same layout as CardViewHolder, except that cardIcon is a
 * RoundAngleImageView with rounded corners.
 */
package com.dalnebex.android.chat;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalnebex.android.view.RoundAngleImageView;

public class SendCardViewHolder {
    LinearLayout timeLayout;
    TextView timeText;
    ImageView avatar;
    TextView nameText;
    RelativeLayout container;
    TextView cardTitle;
    RoundAngleImageView cardIcon;
    TextView cardName;
    TextView cardDesc;

	final ChatMessageAdapter adapter;

	public SendCardViewHolder(ChatMessageAdapter adapter) {
		super();
		this.adapter = adapter;
	}

}
