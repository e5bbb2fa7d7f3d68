/*
 * Holds the one TextView a comment row uses, so recycled rows skip findViewById.
 */
package com.dalnebex.android.adapter;

import android.widget.TextView;

class CommentViewHolder {
	TextView contentView;
}
