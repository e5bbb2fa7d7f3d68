package com.dalnebex.android.adapter;

import android.widget.ImageView;

/**
 * ViewHolder for Picture Items
 */
class PictureViewHolder {
	//The target image view
	ImageView imageView;
	final PictureAdapter adapter;

	/**
	 * Keeps the adapter it was created by; imageView is filled in after construction.
	 */
	PictureViewHolder(PictureAdapter pictureAdapter) {
		adapter = pictureAdapter;
	}
}
