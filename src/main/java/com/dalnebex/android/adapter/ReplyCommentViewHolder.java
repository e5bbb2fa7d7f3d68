/*
 * Caches the row's name TextView in the view's tag so recycled rows skip the lookup.
 */
package com.dalnebex.android.adapter;

import android.widget.TextView;

class ReplyCommentViewHolder{
	TextView nameView;
	
}
