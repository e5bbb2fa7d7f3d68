/*
 * Holds a cached row's title and subtitle views together with the adapter that built it.
 */
package com.dalnebex.android.adapter;

import android.widget.TextView;

/**
 * The Cached View
 */
public class CachedViewHolder {
	public TextView titleView;
	public TextView subtitleView;
	
	final CachedListAdapter adapter;
	
	public CachedViewHolder(CachedListAdapter _adapter) {
		adapter = _adapter;
	}
}
