/*
 * Groups the widget references for one row shown by ChatGroupAdapter, together with that adapter.
 * The constructor sets only the adapter, so the widget fields stay null until package code assigns
 * them.
 */
package com.dalnebex.android.chat;

import android.widget.ImageView;
import android.widget.TextView;

import com.dalnebex.android.view.RoundAngleImageView;

class ViewHolder {
	ViewHolder(ChatGroupAdapter adapter) {
		this.adapter = adapter;
	}

	final ChatGroupAdapter adapter;

	RoundAngleImageView avatar;
	TextView nameText;
	TextView typeLabel;

	TextView lastNoticeText;
	TextView timeText;

	ImageView unreadDot;
	TextView unreadCount;

	ImageView topIcon;

	ImageView muteIcon;
}
