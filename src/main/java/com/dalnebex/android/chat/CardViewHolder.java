/*
 * Holds the views of one card-style chat row: time header, avatar, sender name, and the card's
 * title, icon, name and description, plus the owning adapter.
 */
package com.dalnebex.android.chat;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class CardViewHolder {
    LinearLayout timeLayout;
    TextView timeText;
    ImageView avatar;
    TextView nameText;
    RelativeLayout container;
    TextView cardTitle;
    ImageView cardIcon;
    TextView cardName;
    TextView cardDesc;
	final ChatMessageAdapter adapter;

	public CardViewHolder(ChatMessageAdapter adapter) {
		super();
		this.adapter = adapter;
	}

}
