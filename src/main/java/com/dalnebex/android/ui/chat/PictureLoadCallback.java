/*
 * Receives the loaded image for the picture viewer, stores it so it can be saved, shows it and
 * hides the progress bar.
 */
package com.dalnebex.android.ui.chat;

import android.graphics.Bitmap;
import android.view.View;

import com.dalnebex.android.chat.ImageLoadCallback;

class PictureLoadCallback implements ImageLoadCallback {

	final ChatShowPictureActivity activity;

	PictureLoadCallback(ChatShowPictureActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onImageLoaded(Bitmap bitmap, String imageName) {
		// A null bitmap leaves the progress bar visible and bitmap unset, so the save button stays
		// inactive.
		if (bitmap != null) {
			this.activity.bitmap = bitmap;
			this.activity.pictureView.setImageBitmap(bitmap);
			this.activity.progressBar.setVisibility(View.GONE);
		}
	}

}
