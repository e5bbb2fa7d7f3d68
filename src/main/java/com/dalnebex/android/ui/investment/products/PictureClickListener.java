/*
 * Opens ShowPictureActivity for a tapped thumbnail. It passes the product's large-image URL string
 * as stored, not split, and this thumbnail's index as picture_position.
 */
package com.dalnebex.android.ui.investment.products;

import android.content.Intent;
import android.view.View;

import com.dalnebex.android.ui.ShowPictureActivity;

class PictureClickListener implements View.OnClickListener {
	final ProductDetailFragment owner;

	private final int position;

	PictureClickListener(ProductDetailFragment owner,
			int position) {
		this.owner = owner;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(owner.getActivity(), ShowPictureActivity.class);
		intent.putExtra("picture_list", owner.product.getProductDocuBigImgUrl());
		intent.putExtra("picture_position", position);
		owner.startActivity(intent);
	}
}
