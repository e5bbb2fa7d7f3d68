/*
 * Opens the full-screen picture viewer with the product's large image URLs and the index of the
 * thumbnail that was tapped.
 */
package com.dalnebex.android.ui.investment.products;

import android.content.Intent;
import android.view.View;

import com.dalnebex.android.ui.ShowPictureActivity;

class PictureClickListener2 implements View.OnClickListener {
	final Activity_ProductDetail activity;
	private final int position;

	PictureClickListener2(Activity_ProductDetail activity, int position) {
		this.activity = activity;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(this.activity, ShowPictureActivity.class);
		intent.putExtra("picture_list", this.activity.product.getProductDocuBigImgUrl());
		// Fixed when the listener is built, so each thumbnail opens the viewer at its own index.
		intent.putExtra("picture_position", this.position);
		this.activity.startActivity(intent);
	}
}
