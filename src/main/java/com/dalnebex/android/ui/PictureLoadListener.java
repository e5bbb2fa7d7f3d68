package com.dalnebex.android.ui;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ProgressBar;

import com.e.a.b.a.b;
import com.e.a.b.a.e;

/**
 * Every callback except the empty one hides the progress bar.
 */
class PictureLoadListener implements e{
	final PicturePagerAdapter adapter;
	private final ProgressBar pb;
	
	PictureLoadListener(PicturePagerAdapter adapter, ProgressBar pb) {
		this.adapter = adapter;
		this.pb = pb;
	}
	
	@Override
	public void b(String imageUri, View view) {
		pb.setVisibility(View.GONE);
	}

	@Override
	public void a(String imageUri, View view, Bitmap loadedImage) {
		// Only this callback updates currentBitmap, which the save button reads.
		ShowPictureActivity.currentBitmap = loadedImage;
		pb.setVisibility(View.GONE);
	}

	@Override
	public void a(String imageUri, View view, b failReason) {
		pb.setVisibility(View.GONE);
	}

	@Override
	public void a(String imageUri, View view) {
		
	}

}
