/*
 * Caches one commenter row's views (header, comment text and nested replies). CommenterListAdapter
 * reuses them from the view tag instead of looking them up again.
 */
package com.dalnebex.android.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalnebex.android.view.MyListViewForScrollView;

class CommenterItemHolder {
	
	ImageView avatar;
	TextView name;
	ImageView verifiedBadge;
	ImageView roleBadge;
	TextView publishDate;
	RelativeLayout actionArea;
	
	TextView content;
	LinearLayout replyContainer;
	MyListViewForScrollView replyList;
}
