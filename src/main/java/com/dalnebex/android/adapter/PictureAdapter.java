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
		// A view is inflated only when none can be reused; loading and the click listener
		// are set for the current position every time.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_picture, parent, false);
			holder = new PictureViewHolder(this);
			holder.imageView = (ImageView) convertView.findViewById(R.id.picture);
			convertView.setTag(holder);
		} else {
			holder = (PictureViewHolder) convertView.getTag();
		}
			
		//加载图片
		com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(pictures[position], holder.imageView);
			
		// The position is set again each time this view is bound.
		convertView.setOnClickListener(new PictureClickListener(this, position));
		
		return convertView;
	}
	

}
