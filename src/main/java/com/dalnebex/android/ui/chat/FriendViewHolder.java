/*
 * Caches the row views that FriendListAdapter.getView looks up, so recycled rows skip
 * findViewById, and keeps a reference to the adapter that created it.
 */
package com.dalnebex.android.ui.chat;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

final class FriendViewHolder {
	TextView sectionLetter;
	ImageView sectionIcon;
	CheckBox checkBox;
	ImageView avatar;
	TextView nameText;
	final FriendListAdapter outer;

	FriendViewHolder(FriendListAdapter outer) {
		this.outer = outer;
	}

}
