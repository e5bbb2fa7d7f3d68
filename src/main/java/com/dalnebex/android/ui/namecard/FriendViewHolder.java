/*
 * Holds the child views of one friend row, found once when FriendListAdapter inflates the row and
 * stored as its tag so recycled rows skip the lookups.
 */
package com.dalnebex.android.ui.namecard;

import android.widget.ImageView;
import android.widget.TextView;

class FriendViewHolder {

	final FriendListAdapter	adapter;

	ImageView				avatar;
	ImageView				verifiedIcon;
	ImageView				roleIcon;
	TextView				nameText;
	TextView				cityText;
	ImageView				longNameVerifiedIcon;
	ImageView				longNameRoleIcon;
	TextView				professionText;
	TextView				companyText;
	TextView				signatureText;
	TextView				followerText;
	TextView				friendNumText;
	TextView				followingText;

	FriendViewHolder(FriendListAdapter adapter) {
		this.adapter = adapter;
	}
}
