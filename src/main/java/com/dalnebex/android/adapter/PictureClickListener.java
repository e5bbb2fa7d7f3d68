package com.dalnebex.android.adapter;

import android.content.Intent;
import android.view.View;

import com.dalnebex.android.ui.ShowPictureActivity;

/**
 * The listener to show picture
 */
class PictureClickListener implements View.OnClickListener {
	final PictureAdapter adapter;
	private final int position;

	PictureClickListener(PictureAdapter pictureAdapter, int position) {
		adapter = pictureAdapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.context,
				ShowPictureActivity.class);
		// The "picture_list" extra carries the adapter's title string; the position extra is the
		// index of the row this view was last bound to.
		intent.putExtra("picture_list", adapter.title);
		intent.putExtra("picture_position", position);
		adapter.context.startActivity(intent);
	}

}
