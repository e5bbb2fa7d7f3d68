/*
 * Adapter that keeps one inflated row per position in viewCache and returns that same view
 * whenever the position is asked for again, ignoring the convertView the list offers. Text is
 * bound only when a row is first built, so later changes to items are not reflected in rows
 * already cached. A null or empty list reports a count of 0.
 */
package com.dalnebex.android.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalnebex.android.R;
import com.dalnebex.android.image.DataItem;

import java.util.HashMap;
import java.util.List;

/**
 * 解决ListView及ViewHolder造成view不适用的情况
 * <p>
 * This class is responsible for caching the data and the view, and binding
 * data to view.
 */
public class CachedListAdapter extends BaseAdapter {

	private Context context;
	private List<DataItem> items;

	/**
	 * Keyed by position. Entries are never removed in this class, so the map grows to one view per
	 * position displayed.
	 */
	@SuppressLint("UseSparseArrays")
	HashMap<Integer , View> viewCache = new HashMap<Integer, View>();

	public CachedListAdapter(Context context, List<DataItem> items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		// Null or empty items both give 0.
		return items != null && items.size() > 0 ? items.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View result;
		
		// The first call for a position inflates and fills a row and stores its holder as the
		// view's tag; later calls return the stored view as it is.
		if (viewCache.get(position) == null) {
			CachedViewHolder viewCache = new CachedViewHolder(this);
			result = View.inflate(context, R.layout.league_list_item, null);
			viewCache.titleView = (TextView)result.findViewById(R.id.league_title);
			viewCache.subtitleView = (TextView)result.findViewById(R.id.league_subtitle);
			
			viewCache.titleView.setText(items.get(position).name);
			// Appending an empty string converts value to a String before it is passed to setText.
			viewCache.subtitleView.setText(items.get(position).value + "");
			
			// The local holder shadows the field named viewCache, so this.viewCache is needed to
			// reach the map.
			this.viewCache.put(position, result);
			result.setTag(viewCache);
		} else {
			result = viewCache.get(position);
			CachedViewHolder viewHolder = (CachedViewHolder)result.getTag();
		}
		
		return result;
	}
	
	

}
