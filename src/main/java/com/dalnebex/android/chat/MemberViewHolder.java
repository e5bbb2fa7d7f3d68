/*
 * Holds the avatar, name and indicator views of one member grid cell. MemberAdapter stores it as
 * the view's tag so a recycled cell skips findViewById.
 */
package com.dalnebex.android.chat;

import android.widget.ImageView;
import android.widget.TextView;

class MemberViewHolder {

	final MemberAdapter owner;
	
	ImageView avatar;

	TextView name;

	ImageView indicator;

	MemberViewHolder(MemberAdapter adapter) {
		this.owner = adapter;
	}

}
