package com.dalnebex.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.dalnebex.android.R;

/**
 * Shows one image per URL in pictures; a tap opens the viewer with title and position.
 */
public class PictureAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private String[] pictures;
	Context context;
	String title;

	public PictureAdapter(Context context, String[] pictures, String title) {
		this.pictures = pictures;
		this.title = title;
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// A null or empty array gives zero rows.
		if (pictures != null && pictures.length > 0) {
			return pictures.length;
		} else {
			return 0;
		}
	}

	@Override
	public Object getItem(int position) {
		return pictures[position] != null ? pictures[position] : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PictureViewHolder holder;
		// Loading and the click listener are only set when a view is inflated; a reused
		// convertView is returned as it is, keeping its first position.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_picture, parent, false);
			holder = new PictureViewHolder(this);
			holder.imageView = (ImageView) convertView.findViewById(R.id.picture);
			
			//加载图片
			com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(pictures[position], holder.imageView);
			
			// The position is captured here and never updated for this view.
			convertView.setOnClickListener(new PictureClickListener(this, position));
		}
		
		return convertView;
	}
	

}
