/*
 * Caches one remind row's child views, including the common-friend label, scroll view and chip
 * layout. RemindAdapter.getView looks them up only when it inflates a row and reuses them through
 * the tag.
 */
package com.dalnebex.android.ui.chat.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalnebex.android.view.MyHorizontalScrollView;
import com.dalnebex.android.view.RoundAngleImageView;

class RemindViewHolder {

	RoundAngleImageView avatarView;

	ImageView verifiedView;

	ImageView roleView;

	TextView dateText;

	TextView nameText;

	TextView professionText;

	Button actionButton;

	TextView wordText;
	
	TextView commonFriendsLabel;
	
	MyHorizontalScrollView commonFriendsScroll; 
	
	LinearLayout commonFriendsLayout;

}
