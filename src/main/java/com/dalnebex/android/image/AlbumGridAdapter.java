/*
 * Fills a grid with album cells from a list of DataItem. Each cover is loaded from local storage
 * through Universal Image Loader, using one shared set of display options. The list is kept by
 * reference. getCount treats a null list as empty, but getItem and getView need a real list.
 */
package com.dalnebex.android.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalnebex.android.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * Grid of albums: each cell shows the album's newest picture, its name and its picture count.
 */
public class AlbumGridAdapter extends BaseAdapter {

	private Context context;

	private List<DataItem> albums;

	private DisplayImageOptions options;

	public AlbumGridAdapter(Context context, List<DataItem> albums) {
		this.context = context;
		this.albums = albums;
		// The same placeholder shows while loading, for a null uri and on failure. RGB_565 uses
		// half the memory per pixel of ARGB_8888, and loaded bitmaps are kept in the memory cache.
		options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.grid_placehold)
				.showImageForEmptyUri(R.drawable.grid_placehold).showImageOnFail(R.drawable.grid_placehold)
				.cacheInMemory(true).considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565).build();
	}

	@Override
	public int getCount() {
		return albums == null ? 0 : albums.size();
	}

	@Override
	public Object getItem(int position) {
		return albums.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// No holder is kept in the tag, so the three views are looked up again on every call.
			convertView = View.inflate(context, R.layout.album_grid_adapter_item, null);
		}
		ImageView coverView = (ImageView) convertView.findViewById(R.id.album_grid_adapter_cover);
		TextView nameView = (TextView) convertView.findViewById(R.id.album_grid_adapter_name);
		TextView countView = (TextView) convertView.findViewById(R.id.album_grid_adapter_count);

		DataItem album = albums.get(position);
		nameView.setText(album.name);
		// The count shown is the stored value, not images.size(), so the two agree only while
		// value is kept in step.
		countView.setText(String.valueOf(album.value));
		if (album.images.isEmpty()) {
			// A null uri makes the loader show the empty-uri placeholder, so an album with no
			// pictures still gets a cell image.
			ImageLoader.getInstance().displayImage(null, coverView, options);
		} else {
			ImageItem cover = album.images.get(0);
			String path = cover.thumbnailPath != null ? cover.thumbnailPath : cover.imagePath;
			ImageLoader.getInstance().displayImage("file://" + path, coverView, options);
		}
		return convertView;
	}
}
