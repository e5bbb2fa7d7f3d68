/*
 * Caches the avatar, member grid, name and count views of one group row, stored as the row's tag
 * by GroupContactAdapter.
 */
package com.dalnebex.android.ui.namecard;

import android.widget.ImageView;
import android.widget.TextView;

import com.dalnebex.android.view.MyGridView;

class GroupContactViewHolder {

	final GroupContactAdapter	adapter;

	ImageView					avatar;
	MyGridView			memberGrid;
	TextView					memberNames;
	TextView					memberCount;

	GroupContactViewHolder(GroupContactAdapter adapter) {
		this.adapter = adapter;
	}
}
