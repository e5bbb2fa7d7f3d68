/*
 * Opens the product release screen from the release button that ProductListCallback2 adds, using
 * that callback's fragment to start it.
 */
package com.dalnebex.android.ui.investment.products;

import android.content.Intent;
import android.view.View;

import com.dalnebex.android.ui.product.ProductReleaseXinActivity;

class ReleaseClickListener implements View.OnClickListener {
	final ProductListCallback2 callback;

	ReleaseClickListener(ProductListCallback2 callback) {
		this.callback = callback;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(this.callback.fragment.getActivity(), ProductReleaseXinActivity.class);
		this.callback.fragment.startActivity(intent);
	}
}
