/*
 * Holds a chat row's avatar, name and count views so reused rows skip lookups.
 */
package com.dalnebex.android.adapter;

import android.widget.TextView;

import com.dalnebex.android.view.RoundAngleImageView;

class ChatViewHolder{
	RoundAngleImageView avatar;
	TextView nameView,countView;
}
