package com.dalnebex.android.chat;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalnebex.android.view.RoundAngleImageView;

/**
 * Same fields as CardViewHolder except cardImage is a RoundAngleImageView instead of a plain
 * ImageView.
 */
public class SendCardViewHolder {
    LinearLayout container;
    TextView timeText;
    ImageView avatar;
    TextView nameText;
    RelativeLayout cardLayout;
    TextView extraText;
    RoundAngleImageView cardImage;
    TextView titleText;
    TextView descText;

	final ChatMessageAdapter adapter;

	public SendCardViewHolder(ChatMessageAdapter adapter) {
		super();
		this.adapter = adapter;
	}

}
