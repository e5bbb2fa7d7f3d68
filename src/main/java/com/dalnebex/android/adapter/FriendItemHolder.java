/*
 * Caches one friend row's views for FriendCircleAdapter. These include a short and a long badge
 * pair, and the adapter shows one pair according to name length.
 */
package com.dalnebex.android.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class FriendItemHolder {
	ImageView avatar;
	ImageView verifiedBadge;
	ImageView roleBadge;
	TextView cityName;
	TextView name;
	TextView companyName;
	TextView profession;
	TextView signature;
	TextView followerNum;
	TextView friendNum;
	TextView followingNum;
	ImageView verifiedBadgeLong;
	ImageView roleBadgeLong;
}
