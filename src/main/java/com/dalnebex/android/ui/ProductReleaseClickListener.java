/*
 * Opens the product release page with no extras and keeps the current activity on the back stack,
 * so Back returns to it.
 */
package com.dalnebex.android.ui;

import android.content.Intent;
import android.view.View;

import com.dalnebex.android.ui.product.ProductReleaseXinActivity;

/**
 * 发布产品点击监听器。
 */
class ProductReleaseClickListener implements View.OnClickListener {
	final SquareDynamicFabuActivity activity;

	ProductReleaseClickListener(SquareDynamicFabuActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent2 = new Intent(activity, ProductReleaseXinActivity.class);
		activity.startActivity(intent2);
	}
}
