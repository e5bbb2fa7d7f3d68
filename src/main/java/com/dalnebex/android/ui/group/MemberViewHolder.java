/*
 * Holds the six child views of one member row, so GroupMemberAdapter looks them up once per
 * inflated row and reuses them when the row is recycled.
 */
package com.dalnebex.android.ui.group;

import android.widget.ImageView;
import android.widget.TextView;

class MemberViewHolder {
	final GroupMemberAdapter adapter;

	MemberViewHolder(GroupMemberAdapter adapter) {
		this.adapter = adapter;
	}

	ImageView avatarView;
	TextView nameView;
	ImageView leftBadgeView;
	ImageView rightBadgeView;
	ImageView statusView;
	TextView stateTextView;
}
