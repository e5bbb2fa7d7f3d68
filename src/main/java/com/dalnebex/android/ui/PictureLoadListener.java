/*
 * Receives the outcome of one page's asynchronous image load and hides that page's progress bar
 * when the load completes, fails or is cancelled. On success it keeps the bitmap on the page view.
 * When that page is the one on screen, it also puts the bitmap in the activity's shared current
 * bitmap.
 */
package com.dalnebex.android.ui;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

class PictureLoadListener implements ImageLoadingListener{
	final PicturePagerAdapter adapter;
	private final ProgressBar pb;
	private final View page;
	
	PictureLoadListener(PicturePagerAdapter adapter, ProgressBar pb, View page) {
		this.adapter = adapter;
		this.pb = pb;
		this.page = page;
	}
	
	@Override
	public void onLoadingCancelled(String imageUri, View view) {
		pb.setVisibility(View.GONE);
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		// Each page keeps its own bitmap; only the page on screen becomes the one the save button
		// reads.
		page.setTag(loadedImage);
		if (page == adapter.primaryPage) {
			ShowPictureActivity.currentBitmap = loadedImage;
		}
		pb.setVisibility(View.GONE);
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		pb.setVisibility(View.GONE);
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
		
	}

}
