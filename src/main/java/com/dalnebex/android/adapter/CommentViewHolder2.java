package com.dalnebex.android.adapter;

import android.widget.TextView;

class CommentViewHolder2{
	TextView nameView;
	
}
