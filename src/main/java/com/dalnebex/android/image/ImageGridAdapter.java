/*
 * Shows one album's pictures and keeps the selection in selectedItems. toggle changes that map and
 * getView reads it to show each check mark. A tap runs toggle, which adds or removes the picture,
 * refreshes the grid and reports the new count to the selection listener. The limit is read from
 * preferences on every tap, so a changed limit applies at once. Callers read the chosen paths from
 * selectedItems directly.
 */
package com.dalnebex.android.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.common.lib.util.PreferenceUtils;
import com.dalnebex.android.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Grid of one album's pictures. A tap on a picture selects or unselects it; at most picture_num
 * (3 when unset) can be selected, and a tap past that sends message 0 to the toast handler.
 */
public class ImageGridAdapter extends BaseAdapter {

	private Context context;

	private List<ImageItem> images;

	private Handler toastHandler;

	private SelectionListener selectionListener;

	/**
	 * Selected picture paths by picture id, in the order they were selected.
	 */
	public Map<String, String> selectedItems = new LinkedHashMap<String, String>();

	private DisplayImageOptions options;

	public ImageGridAdapter(Context context, List<ImageItem> images, Handler toastHandler) {
		this.context = context;
		this.images = images;
		this.toastHandler = toastHandler;
		options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.grid_placehold)
				.showImageForEmptyUri(R.drawable.grid_placehold).showImageOnFail(R.drawable.grid_placehold)
				.cacheInMemory(true).considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565).build();
	}

	public void setSelectionListener(SelectionListener selectionListener) {
		this.selectionListener = selectionListener;
	}

	@Override
	public int getCount() {
		return images == null ? 0 : images.size();
	}

	@Override
	public Object getItem(int position) {
		return images.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.image_grid_adapter_item, null);
		}
		ImageView imageView = (ImageView) convertView.findViewById(R.id.image_grid_adapter_image);
		ImageView checkView = (ImageView) convertView.findViewById(R.id.image_grid_adapter_check);

		final ImageItem item = images.get(position);
		// Display uses the thumbnail when there is one, but the selection stores imagePath, the
		// full picture.
		String path = item.thumbnailPath != null ? item.thumbnailPath : item.imagePath;
		ImageLoader.getInstance().displayImage("file://" + path, imageView, options);
		// Selection is keyed by imageId, so the mark follows the picture even when a view is
		// reused for another position.
		checkView.setVisibility(selectedItems.containsKey(item.imageId) ? View.VISIBLE : View.GONE);

		// A new listener is set on each bind so a recycled view always toggles the item it now
		// shows.
		imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				toggle(item);
			}
		});
		return convertView;
	}

	private void toggle(ImageItem item) {
		// Removing is always allowed, even when the selection is larger than a newly lowered
		// limit.
		if (selectedItems.containsKey(item.imageId)) {
			selectedItems.remove(item.imageId);
		} else if (selectedItems.size() < PreferenceUtils.getInt(context, "picture_num", 3)) {
			selectedItems.put(item.imageId, item.imagePath);
		} else {
			if (toastHandler != null) {
				toastHandler.sendEmptyMessage(0);
			}
			return;
		}
		// Refreshing redraws every check mark from selectedItems.
		notifyDataSetChanged();
		if (selectionListener != null) {
			selectionListener.onSelectionCountChanged(selectedItems.size());
		}
	}
}
