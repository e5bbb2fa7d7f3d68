package com.dalnebex.android.chat;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Same fields as SendCardViewHolder except cardImage is a plain ImageView here.
 */
public class CardViewHolder {
    LinearLayout container;
    TextView timeText;
    ImageView avatar;
    TextView nameText;
    RelativeLayout cardLayout;
    TextView extraText;
    ImageView cardImage;
    TextView titleText;
    TextView descText;
	final ChatMessageAdapter adapter;

	public CardViewHolder(ChatMessageAdapter adapter) {
		super();
		this.adapter = adapter;
	}

}
